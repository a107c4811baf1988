// Small replacement, written for this project, of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): only what the app calls; plain Android views do the work.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layout around its child {@code swipe_target} (or its first child). Pulling the target down
 * while it cannot scroll up refreshes; reaching the end of a RecyclerView target with an upward
 * drag loads more. setRefreshing(true) / setLoadingMore(true) start onRefresh() / onLoadMore();
 * a small spinner at the top or bottom shows each state. Other direct children are hidden.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private View mTarget;
    private ProgressBar mRefreshBar;
    private ProgressBar mLoadMoreBar;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mRefreshEnabled = true;

    private final int mTouchSlop;
    private final float mDensity;
    private float mDownY;
    private boolean mPulling;
    private boolean mDraggedUp;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            if (targetId != 0 && getChildAt(i).getId() == targetId) {
                mTarget = getChildAt(i);
            }
        }
        if (mTarget == null && getChildCount() > 0) {
            mTarget = getChildAt(0);
        }
        // Every child but the target is hidden, so a swipe_refresh_header or
        // swipe_load_more_footer view in the layout never shows here, and the stub draws its own
        // plain spinners instead. The library instead moves those header and footer views during a
        // pull and keeps them shown while refreshing or loading more.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mTarget) {
                getChildAt(i).setVisibility(GONE);
            }
        }
        mRefreshBar = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mLoadMoreBar = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (mTarget instanceof RecyclerView) {
            ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mDraggedUp
                            && !recyclerView.canScrollVertically(1)) {
                        mDraggedUp = false;
                        if (mLoadMoreListener != null && !mRefreshing && !mLoadingMore) {
                            setLoadingMore(true);
                        }
                    }
                }
            });
        }
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = (int) (32 * mDensity);
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.topMargin = params.bottomMargin = (int) (8 * mDensity);
        bar.setVisibility(GONE);
        addView(bar, params);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** true shows the spinner and then calls onRefresh(); false ends the refresh. */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        showSpinner(mRefreshBar, refreshing);
        if (refreshing) {
            // Posted, so that a listener set right after this call still receives it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshing && mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    /** true shows the spinner and then calls onLoadMore(); false ends the loading. */
    public void setLoadingMore(boolean loadingMore) {
        if (mLoadingMore == loadingMore) {
            return;
        }
        mLoadingMore = loadingMore;
        showSpinner(mLoadMoreBar, loadingMore);
        if (loadingMore) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingMore && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    private static void showSpinner(View spinner, boolean show) {
        if (spinner != null) {
            spinner.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private boolean canPull() {
        return mRefreshEnabled && mRefreshListener != null && !mRefreshing && !mLoadingMore
                && mTarget != null && isEnabled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Remembers whether the last gesture went upward, for the load-more check.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDraggedUp = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop) {
            mDraggedUp = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && startsPull(ev)) {
                    mPulling = true;
                }
                break;
            default:
                mPulling = false;
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && startsPull(ev)) {
                    mPulling = true;
                }
                if (mPulling) {
                    float offset = (ev.getY() - mDownY - mTouchSlop) / 2;
                    mTarget.setTranslationY(Math.max(0, Math.min(offset, 120 * mDensity)));
                }
                return mPulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mTarget.getTranslationY() >= 60 * mDensity;
                    mTarget.animate().translationY(0).setDuration(200).start();
                    if (release) {
                        setRefreshing(true);
                    }
                    return true;
                }
                return false;
            default:
                return mPulling;
        }
    }

    private boolean startsPull(MotionEvent ev) {
        return canPull() && ev.getY() - mDownY > mTouchSlop && !mTarget.canScrollVertically(-1);
    }
}
