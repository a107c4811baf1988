/*
 * Binds the fragment's eight view fields from the source through the finder, and clears them
 * again. bind looks up each view by resource id with findRequiredView, which fails with the quoted
 * field name when the id is absent, then casts it to the field's type. unbind sets every field
 * back to null, so the fragment stops holding the views once they are gone.
 */
package com.meltanix.xunjian.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltanix.xunjian.R;

public class CommunicationFragment$$ViewBinder<T extends com.meltanix.xunjian.ui.fragment.CommunicationFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_search,
				"field 'viewSearch'");
		target.viewSearch = finder.castView(view, R.id.view_search,
				"field 'viewSearch'");
		view = finder.findRequiredView(source, R.id.iv_com_org_arrow,
				"field 'ivComOrgArrow'");
		target.ivComOrgArrow = finder.castView(view, R.id.iv_com_org_arrow,
				"field 'ivComOrgArrow'");
		view = finder.findRequiredView(source, R.id.item_comm_org,
				"field 'itemCommOrg'");
		target.itemCommOrg = finder.castView(view, R.id.item_comm_org,
				"field 'itemCommOrg'");
		view = finder.findRequiredView(source, R.id.iv_com_dep_arrow,
				"field 'ivComDepArrow'");
		target.ivComDepArrow = finder.castView(view, R.id.iv_com_dep_arrow,
				"field 'ivComDepArrow'");
		view = finder.findRequiredView(source, R.id.item_comm_dep,
				"field 'itemCommDep'");
		target.itemCommDep = finder.castView(view, R.id.item_comm_dep,
				"field 'itemCommDep'");
		view = finder.findRequiredView(source, R.id.rv_com_start,
				"field 'rvComStart'");
		target.rvComStart = finder.castView(view, R.id.rv_com_start,
				"field 'rvComStart'");
		view = finder.findRequiredView(source, R.id.rv_com_org, "field 'rvComOrg'");
		target.rvComOrg = finder.castView(view, R.id.rv_com_org, "field 'rvComOrg'");
		view = finder.findRequiredView(source, R.id.rv_com_dep, "field 'rvComDep'");
		target.rvComDep = finder.castView(view, R.id.rv_com_dep, "field 'rvComDep'");
	}

	@Override
	public void unbind(T target) {
		target.viewSearch = null;
		target.ivComOrgArrow = null;
		target.itemCommOrg = null;
		target.ivComDepArrow = null;
		target.itemCommDep = null;
		target.rvComStart = null;
		target.rvComOrg = null;
		target.rvComDep = null;
	}
}
