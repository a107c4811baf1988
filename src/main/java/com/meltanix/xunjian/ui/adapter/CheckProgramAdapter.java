/*
 * Shows a list of projects where tapping a name highlights it with a tick and reports its
 * position, id and name to a listener. A tap stores the row position, marks the item as selected
 * and refreshes every row. The bind logic then keeps the highlight only on the stored position and
 * clears the isSelected flag on every other item, so at most one stays highlighted.
 */
package com.meltanix.xunjian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;

import java.util.List;

public class CheckProgramAdapter extends RecyclerView.Adapter<CheckProgramAdapter.ProgramHolder> {

    /**
     * True until the first row is bound, so nothing is highlighted when the list first appears.
     */
    private boolean isFirstEnter = true;
    Context context;
    List<ProgramBean> list;

    // 点击事件
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Position of the last tapped row; it starts at 0.
     */
    private int layoutPosition;

    public CheckProgramAdapter(Context context, List<ProgramBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder通过LayoutInflater将item的布局文件加载进来
        final View view = LayoutInflater.from(context).inflate(R.layout.item_check_program, null);

        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgramHolder holder, final int position) {
        //给控件赋值
        holder.mTvItemProgram.setText(list.get(position).getName());
        // Handles taps on the name text, not the whole row.
        holder.mTvItemProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = holder.getLayoutPosition();
                // Only the tapped item is flagged here; the refresh then clears every other item's
                // flag in the else branch below.
                list.get(position).setIsSelected(true);

                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition, list.get(position).getId(), list.get(position).getName());
                }
            }
        });

        // 仅高亮被点击的项，首次进入时不选中
        if (position == layoutPosition && !isFirstEnter && list.get(position).getIsSelected()) {
            list.get(position).setIsSelected(true);
            holder.mTvItemProgram.setSelected(true);
            holder.mIvItemProgram.setVisibility(View.VISIBLE);
        } else {
            list.get(position).setIsSelected(false);
            holder.mTvItemProgram.setSelected(false);
            holder.mIvItemProgram.setVisibility(View.GONE);
            isFirstEnter = false;
        }
    }



    @Override
    public int getItemCount() {
        // One row per project in the list passed to the constructor.
        return list.size();
    }

    /**
     * Holds the row container, the name text and the tick image, bound by ButterKnife when the
     * holder is built.
     */
    static class ProgramHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_item_program)
        RelativeLayout mRlItemProgram;
        @Bind(R.id.tv_item_program)
        TextView mTvItemProgram;
        @Bind(R.id.iv_item_program)
        ImageView mIvItemProgram;

        ProgramHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's layout position with its project id and name.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int layoutPosition, String itemID, String itemName);
    }
}
