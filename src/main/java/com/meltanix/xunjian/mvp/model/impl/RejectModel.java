/*
 * Sends a reject action for one item, with an id and a remark, and reports the result to the
 * presenter. RequestParamsUtils turns the pair into POST parameters, and the call is tagged with
 * the presenter so that cancel can stop it. The reply is parsed as a BaseResponse of String. Both
 * branches of onResponse pass getMsg, so the presenter receives the server's message whether
 * isSuccess is true or false.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IRejectModel;
import com.meltanix.xunjian.mvp.view.RejectContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class RejectModel implements IRejectModel<RejectContact.Presenter>{

	@Override
	public void cancel(RejectContact.Presenter tag) {
		// Cancels every pending call tagged with this presenter, including a reject request that
		// is still in flight.
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	@Override
	public void requestReject(String id, String remark, final RejectContact.Presenter presenter) {
		String url = UrlConstant.getBaseServer()+UrlConstant.URL_REJECT_STATUS;
		OkHttpUtils.post().url(url).params(RequestParamsUtils.getRejectParams(id, remark)).tag(presenter).build()
				.execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
					@Override
					public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
						String resultReturn = response.body().string();
						return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<String>>() {}.getType());
					}

					@Override
					public void onError(int code, String msg) {
						presenter.loadRejectFail(msg);
					}

					@Override
					public void onResponse(BaseResponse<String> response, int id) {
						if (response.isSuccess()){
							// Unlike the other models in this package, the success path forwards
							// getMsg rather than getObj, so the presenter receives text on both
							// paths.
							presenter.loadRejectSuccess(response.getMsg());
						}else{
							presenter.loadRejectFail(response.getMsg());
						}
					}
				}));
	}
}
