/*
 * Finds nine views of the announcement detail layout by id in the given source and assigns them to
 * the matching fields of MessageInformDetailActivity: the avatar image, the department, issuer,
 * time, audience and title texts, the content text, the attachment grid and the attachment
 * section. findRequiredView uses the quoted field description in its error if an id is missing
 * from the layout. castView converts each found view to the type its field declares. unbind sets
 * all nine fields back to null, so the activity stops holding those views.
 */
package com.meltanix.xunjian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class MessageInformDetailActivity$$ViewBinder<T extends MessageInformDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_inform_icon, "field 'mIvInformIcon'");
    target.mIvInformIcon = finder.castView(view, R.id.iv_inform_icon, "field 'mIvInformIcon'");
    view = finder.findRequiredView(source, R.id.tv_inform_dep, "field 'mTvInformDep'");
    target.mTvInformDep = finder.castView(view, R.id.tv_inform_dep, "field 'mTvInformDep'");
    view = finder.findRequiredView(source, R.id.tv_inform_man, "field 'mTvInformMan'");
    target.mTvInformMan = finder.castView(view, R.id.tv_inform_man, "field 'mTvInformMan'");
    view = finder.findRequiredView(source, R.id.tv_inform_time, "field 'mTvInformTime'");
    target.mTvInformTime = finder.castView(view, R.id.tv_inform_time, "field 'mTvInformTime'");
    view = finder.findRequiredView(source, R.id.tv_inform_range, "field 'mTvInformRange'");
    target.mTvInformRange = finder.castView(view, R.id.tv_inform_range, "field 'mTvInformRange'");
    view = finder.findRequiredView(source, R.id.tv_inform_title, "field 'mTvInformTitle'");
    target.mTvInformTitle = finder.castView(view, R.id.tv_inform_title, "field 'mTvInformTitle'");
    // castView converts to the type of the target field, which is TextView for mEtInformContent.
    view = finder.findRequiredView(source, R.id.et_inform_content, "field 'mEtInformContent'");
    target.mEtInformContent = finder.castView(view, R.id.et_inform_content, "field 'mEtInformContent'");
    view = finder.findRequiredView(source, R.id.rv_inform_detail, "field 'mRvInformDetail'");
    target.mRvInformDetail = finder.castView(view, R.id.rv_inform_detail, "field 'mRvInformDetail'");
    view = finder.findRequiredView(source, R.id.ll_attachment, "field 'mLlAttachment'");
    target.mLlAttachment = finder.castView(view, R.id.ll_attachment, "field 'mLlAttachment'");
  }

  /**
   * Clears the fields in the same order they were bound; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mIvInformIcon = null;
    target.mTvInformDep = null;
    target.mTvInformMan = null;
    target.mTvInformTime = null;
    target.mTvInformRange = null;
    target.mTvInformTitle = null;
    target.mEtInformContent = null;
    target.mRvInformDetail = null;
    target.mLlAttachment = null;
  }
}
