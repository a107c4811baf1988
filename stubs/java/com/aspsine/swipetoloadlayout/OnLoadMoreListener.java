// Small replacement, written for this project, of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): only what the app calls; plain Android views do the work.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
