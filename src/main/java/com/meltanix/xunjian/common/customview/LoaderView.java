/*
 * Overlay that shows one of four inflated state views (loading, error, empty, no network), or
 * hides itself in the loaded state. setStateView inflates and adds the state views; until it runs,
 * state changes only show or hide the empty frame. setState stores the state, and refresh then
 * shows only the matching child, running the loading animation only while loading. Tapping the
 * error view, or the no-network view once the network check passes, calls the RefreshListener to
 * reload.
 */
package com.meltanix.xunjian.common.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.utils.NetWrokUtil;

public class LoaderView extends FrameLayout{

    //加载中
    public static final int STATE_LOADING = 0;
    //加载失败
    public static final int STATE_LOAD_ERROR = 1;
    //加载为空
    public static final int STATE_LOAD_EMPTY = 2;
    //加载成功
    public static final int STATE_LOADED = 3;
    //没有网络
    public static final int STATE_NO_NETWORD = 4;

    /**
     * Starts as loading, so the refresh at the end of setStateView shows the loading view first.
     */
    private int currentState = STATE_LOADING;

    private View loadingView;
    private View loadErrorView;
    private View loadEmptyView;
    private TextView emptyTextView;
    private ImageView emptyImageView;
    private View loadNoNetwordView;
    private ImageView loadingImageView;
    private RefreshListener mRefreshListener;
    private Context context;

    private AnimationDrawable mAnimationDrawable;

    public LoaderView(Context context) {
        super(context);
        // Kept for the network check in the no-network click handler.
        this.context = context;
    }

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(this.context == null){
            this.context = context;
        }
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(this.context == null) {
            this.context = context;
        }

    }
    private void refresh() {
        // Any state other than STATE_LOADED shows the frame; a value matching no constant shows it
        // with every child hidden.
        setVisibility(View.VISIBLE);

        if (currentState == STATE_LOADED) {
            setVisibility(View.GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(currentState == STATE_LOADING ? View.VISIBLE
                    : View.GONE);

            if (loadingImageView != null) {
                if (mAnimationDrawable == null) {
                    // The loading image's background must be an AnimationDrawable or this cast
                    // throws; it is looked up once and cached.
                    mAnimationDrawable = (AnimationDrawable) loadingImageView.getBackground();
                }
                // The animation runs only while the loading view is shown and stops in every other
                // state.
                if (currentState == STATE_LOADING) {
                    mAnimationDrawable.start();
                } else {
                    mAnimationDrawable.stop();

                }
            }

        }

        if (loadErrorView != null) {
            loadErrorView.setVisibility(currentState == STATE_LOAD_ERROR ? View.VISIBLE
                    : View.GONE);
        }

        if (loadEmptyView != null) {
            loadEmptyView.setVisibility(currentState == STATE_LOAD_EMPTY ? View.VISIBLE
                    : View.GONE);
        }

        if(loadNoNetwordView != null){
            loadNoNetwordView.setVisibility(currentState == STATE_NO_NETWORD? View.VISIBLE : View.GONE);
        }

    }

    public void setStateView(int loadingview,int errorview, int emptyview, int noNetworkview) {
        // Inflated without a root, then added as children below; all start hidden so refresh alone
        // decides which one is visible.
        loadingView = inflate(getContext(), loadingview, null);
        loadErrorView = inflate(getContext(), errorview, null);
        loadEmptyView = inflate(getContext(), emptyview, null);
        loadNoNetwordView = inflate(getContext(),noNetworkview,null);
        loadingView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        loadEmptyView.setVisibility(View.GONE);
        loadNoNetwordView.setVisibility(View.GONE);

        addView(loadingView);
        addView(loadErrorView);
        addView(loadEmptyView);
        addView(loadNoNetwordView);

        // findViewById searches all four added layouts; if these ids are missing, the fields stay
        // null and the empty-view setters do nothing.
        emptyImageView = (ImageView) findViewById(R.id.empty_img);
        emptyTextView = (TextView) findViewById(R.id.empty_tv);
        loadingImageView = (ImageView) findViewById(R.id.loading_img);

        loadErrorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRefreshListener != null) {
                    mRefreshListener.refresh();
                }


            }
        });

        loadNoNetwordView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored while there is no network; otherwise the overlay is hidden
                // before the listener reloads.
                if(NetWrokUtil.checkNetWorkStatus(context)){
                    setState(STATE_LOADED);
                    if(mRefreshListener !=null){
                        mRefreshListener.refresh();
                    }

                }
            }
        });
        // Applies the current state to the new views right away.
        refresh();
    }

    public void setState(final int state) {
        currentState = state;
        refresh();
    }

    /**
     * 设置空白图
     *
     * @param resID
     */
    public void setEmptyImageViewBackground(int resID) {
        if (emptyImageView != null) {
            emptyImageView.setImageResource(resID);
        }
    }
    /**
     * Does nothing when the empty layout has no text view with this id.
     */
    public void setEmptyTextViewValue(String value) {
        if (emptyTextView != null) {
            emptyTextView.setText(value);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        // Only stores the value; the views change on the next refresh, through setState or
        // setStateView.
        this.currentState = currentState;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public interface RefreshListener {
        void refresh();
    }
}
