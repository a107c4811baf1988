/*
 * Fetches the organisation list with a POST that carries no parameters and reports the outcome to
 * the presenter. The presenter is used as the request tag, so calling cancel with that same
 * presenter drops the call. The reply body is parsed with Gson into a BaseResponse that wraps a
 * list of OrgData. onResponse then uses isSuccess to choose the success or failure callback, and
 * onError sends only its message on to loadOrgAndStrFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.OrgData;
import com.meltanix.xunjian.mvp.model.IOrgAndStrModel;
import com.meltanix.xunjian.mvp.view.OrgAndStrContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class OrgAndStrModel implements IOrgAndStrModel<OrgAndStrContact.Presenter> {


	@Override
	public void requestOrgAndStr(final OrgAndStrContact.Presenter presenter) {
		String url = UrlConstant.getBaseServer() + UrlConstant.URL_ORGANDSTR;
		OkHttpUtils.post().url(url).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<OrgData>>>() {
			@Override
			public BaseResponse<List<OrgData>> parseNetworkResponse(Response response, int id) throws Exception {
				String resultReturn = response.body().string();
				// The anonymous TypeToken subclass keeps the generic List<OrgData> type at
				// runtime, which a plain class literal could not describe.
				return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<List<OrgData>>>() {}.getType());
			}

			@Override
			public void onError(int code, String msg) {
                presenter.loadOrgAndStrFail(msg);
			}

			@Override
			public void onResponse(BaseResponse<List<OrgData>> response, int id) {
				if (response.isSuccess()){
					// The presenter receives getObj only when isSuccess holds; otherwise the
					// server's message becomes the failure text.
					presenter.loadOrgAndStrSuccess(response.getObj());
				}else{
					presenter.loadOrgAndStrFail(response.getMsg());
				}
			}
		}));
	}

	@Override
	public void cancel(OrgAndStrContact.Presenter tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
