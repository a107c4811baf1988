/*
 * Serves an equipment-status screen with two lookups. One is a POST with no form fields that lists
 * areas from the no-power area endpoint; the other is a POST that lists the check programs for one
 * area id. The class implements both the area and the program model interfaces for the same
 * presenter type, so one instance answers both. Each result goes to its own success or fail method
 * on that presenter. Both requests are tagged with the presenter, so a single cancel drops either
 * one.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.ICheckAreaModel;
import com.meltanix.xunjian.mvp.model.ICheckProgramModel;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Response;

public class NoPowerEquipModel implements ICheckAreaModel<EquipDynamicContact.Presenter>, ICheckProgramModel<EquipDynamicContact.Presenter> {

	@Override
	public void requestCheckArea(final EquipDynamicContact.Presenter presenter) {
		// No form fields are sent; the endpoint alone decides which area list comes back.
		OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_NOPOWERAREA).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<AreaBean>>>() {
			@Override
			public BaseResponse<List<AreaBean>> parseNetworkResponse(Response response, int id) throws Exception {
				String jsonStr = response.body().string();
				// The TypeToken keeps the element type, so each list entry is parsed as an
				// AreaBean.
				return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<AreaBean>>>() {
				}.getType());
			}

			@Override
			public void onError(int code, String errorMsg) {
				presenter.loadCheckAreaFail(errorMsg);
			}

			@Override
			public void onResponse(BaseResponse<List<AreaBean>> response, int id) {
				if (response.isSuccess()) {
					presenter.loadCheckAreaSuccess(response.getObj());
				} else {
					presenter.loadCheckAreaFail(response.getMsg());
				}
			}
		}));
	}

	@Override
	public void requestCheckProgram(String curareaId, final EquipDynamicContact.Presenter presenter) {
		// This call does not depend on requestCheckArea having run. It uses only the area id
		// passed in, which goes into the form through getCheckProgramParams.
		PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKPROGRAM).tag(presenter);
		builder.params(RequestParamsUtils.getCheckProgramParams(curareaId));
		builder.build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<ProgramBean>>>() {
			@Override
			public BaseResponse<List<ProgramBean>> parseNetworkResponse(Response response, int id) throws Exception {
				String jsonStr = response.body().string();
				// The TypeToken keeps the element type, so each list entry becomes a ProgramBean.
				return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<ProgramBean>>>() {
				}.getType());
			}

			@Override
			public void onError(int code, String errorMsg) {
				presenter.loadCheckProgramFail(errorMsg);
			}

			@Override
			public void onResponse(BaseResponse<List<ProgramBean>> response, int id) {
				if (response.isSuccess()) {
					presenter.loadCheckProgramSuccess(response.getObj());
				} else {
					presenter.loadCheckProgramFail(response.getMsg());
				}
			}
		}));
	}

	@Override
	public void cancel(EquipDynamicContact.Presenter presenter) {
		// Cancels area and program requests together, because both use the presenter as their tag.
		OkHttpUtils.getInstance().cancelTag(presenter);
	}
}
