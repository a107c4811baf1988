/*
 * Collapsible section with a title row and a two-column grid of ProgramBean items that
 * CheckProgramPresenter loads for a task id. The presenter's success callback replaces the view's
 * own item list and refreshes the adapter; the selection helpers change flags on the same beans
 * and refresh it again. Clicking the title row toggles the grid, arrow and bottom margin, then
 * tells the OnTitleClickListener. Grid item clicks go to the listener given to setListener.
 * getData(taskId, isExpand) starts the load and also sets the starting expanded state.
 */
package com.meltanix.xunjian.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.presenter.CheckProgramPresenter;
import com.meltanix.xunjian.mvp.view.CheckProgramContact;
import com.meltanix.xunjian.ui.adapter.CheckProgramAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCheckView extends LinearLayout implements CheckProgramContact.View {
    TextView mTvItemArea;
    ImageView mIvAreaArrow;
    LinearLayout mLlBeginArea;
    RecyclerView mRvBeginProgram;
    /**
     * True while the grid is shown; title clicks flip it and getData(taskId, isExpand) sets it
     * directly.
     */
    private boolean isExpand;
    /**
     * Handed to the adapter at construction; refreshData and the selection helpers change its
     * contents in place and notify the adapter, and never swap the reference.
     */
    private List<ProgramBean> list = new ArrayList<>();
    private CheckProgramAdapter mAdapter;
    /**
     * Bottom margin is 20 while collapsed and 0 while expanded.
     */
    private LinearLayout.LayoutParams params;
    CheckProgramPresenter programPresenter;

    public ChooseCheckView(Context context) {
        super(context);
        initView();
    }

    public ChooseCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // the attached layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_area, this);
        mTvItemArea = (TextView) view.findViewById(R.id.tv_item_area);
        mIvAreaArrow = (ImageView) view.findViewById(R.id.iv_area_arrow);
        mLlBeginArea = (LinearLayout) view.findViewById(R.id.ll_begin_area);
        mRvBeginProgram = (RecyclerView) view.findViewById(R.id.rv_begin_program);
        // This one params object is reused by every later expand or collapse.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Two columns; GridItemDecoration relies on that when it splits positions into even and
        // odd.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBeginProgram.setLayoutManager(layoutManager);
        mRvBeginProgram.addItemDecoration(new GridItemDecoration(56, 30));
        mAdapter = new CheckProgramAdapter(getContext(), list);
        mRvBeginProgram.setAdapter(mAdapter);
        // Must run after mAdapter exists, because it registers the item click forwarder on the
        // adapter.
        setListener();

        programPresenter = new CheckProgramPresenter(this);
    }

    /**
     * The forwarder reads this field at click time, so a listener set after construction still
     * receives clicks.
     */
    public void setListener(CheckProgramAdapter.OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public List<ProgramBean> getList() {
        return list;
    }

    /**
     * Results come back through showCheckProgramSuccess or showCheckProgramFail.
     */
    public void getData(String taskId) {
        programPresenter.requestCheckProgram(taskId);
    }

    private void setListener() {
        mLlBeginArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isExpand) {
                    mIvAreaArrow.setImageResource(R.mipmap.begin_arrow_down);
                    mRvBeginProgram.setVisibility(View.GONE);
                    params.setMargins(0, 0, 0, 20);
                    isExpand = false;

                } else {
                    mIvAreaArrow.setImageResource(R.mipmap.begin_arrow_up);
                    mRvBeginProgram.setVisibility(View.VISIBLE);
                    params.setMargins(0, 0, 0, 0);
                    isExpand = true;
                }
                // Runs after the arrow, visibility and margin have been switched for the new
                // state.
                if (listener != null) {
                    listener.click();
                }


            }
        });
        // Attaches the shared params once, before any click, so later margin changes act on the
        // object already in use.
        mLlBeginArea.setLayoutParams(params);
        mAdapter.setOnItemClickListener(new CheckProgramAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String name) {
                if (mListener != null) {
                    mListener.onItemClick(view, position, id, name);
                }
            }
        });
    }

    CheckProgramAdapter.OnRecyclerViewItemClickListener mListener;

    public String getTitle() {
        return mTvItemArea.getText().toString();
    }

    /**
     * Leaves exactly one bean selected; for example pos 1 over three items gives false, true,
     * false. A pos outside the list clears all of them.
     */
    public void setSelect(int pos) {
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).setIsSelected(true);
            } else {
                list.get(i).setIsSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void disSelectedAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCheckProgramSuccess(List<ProgramBean> bean) {
        // A null or empty response leaves the current items and selection as they were.
        if (bean == null || bean.size() == 0) {
            return;
        }
        refreshData(bean);

    }

    @Override
    public void showCheckProgramFail(String error) {


    }

    /**
     * isExpand 0 opens the grid and any other value closes it; the params are applied again so the
     * new margin takes effect.
     */
    public void getData(String taskId, int isExpand) {
        getData(taskId);
        if (isExpand == 0) {
            this.isExpand = true;
            mIvAreaArrow.setImageResource(R.mipmap.begin_arrow_up);
            mRvBeginProgram.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, 0);

        } else {
            this.isExpand = false;
            mIvAreaArrow.setImageResource(R.mipmap.begin_arrow_down);
            mRvBeginProgram.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 20);

        }
        mLlBeginArea.setLayoutParams(params);
    }

    OnTitleClickListener listener;

    public void setOnClick(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleClickListener {
        void click();
    }

    class GridItemDecoration extends RecyclerView.ItemDecoration {
        int rightSpace;
        int bottomSpace;

        /**
         * @param rightSpace 每一图片右边距
         **/
        public GridItemDecoration(int rightSpace, int bottomSpace) {
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }

        /**
         * With the (56, 30) used in initView, position 4 gets right 56 and bottom 30, and position
         * 5 gets right 0 and bottom 30.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //左列条目加右边距，右列不加；每个条目都加下边距
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = rightSpace;
            } else {
                outRect.right = 0;
            }
            outRect.bottom = bottomSpace;
        }
    }

    /**
     * Copies the given items into the held list, so the adapter's list reference stays valid.
     */
    public void refreshData(List<ProgramBean> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Color cycles with index % 5, e.g. index 7 gives 2 and the doneexamine color; a negative
     * index matches no branch and keeps the previous color.
     */
    public void setTitle(String title, int index) {
        mTvItemArea.setText(title);
        if (index % 5 == 0) {
            mTvItemArea.setTextColor(getResources().getColor(R.color.color_state_checking));
        } else if (index % 5 == 1) {
            mTvItemArea.setTextColor(getResources().getColor(R.color.color_state_error));
        } else if (index % 5 == 2) {
            mTvItemArea.setTextColor(getResources().getColor(R.color.color_state_doneexamine));
        } else if (index % 5 == 3) {
            mTvItemArea.setTextColor(getResources().getColor(R.color.color_state_finish));
        } else if (index % 5 == 4) {
            mTvItemArea.setTextColor(getResources().getColor(R.color.color_state_toexamine));
        }

    }
}
