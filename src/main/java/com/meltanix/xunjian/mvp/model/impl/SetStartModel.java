/*
 * Posts a flag and a contactId, built into parameters by RequestParamsUtils, and routes the result
 * to the presenter. The presenter tags the request so that cancel can stop it. The reply is parsed
 * into a BaseResponse of String. When isSuccess is true, getObj is handed to loadSetStartSuccess.
 * When it is false, or when onError fires, a message goes to loadSetStartFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.ISetStartModel;
import com.meltanix.xunjian.mvp.view.SetStartContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * Submits the flag and contactId pair to the set-start endpoint.
 */
public class SetStartModel implements ISetStartModel<SetStartContact.Presenter> {

	@Override
	public void requestSetStart(String flag, String contactId, final SetStartContact.Presenter presenter) {
		String url = UrlConstant.getBaseServer() + UrlConstant.URL_SETSTART;
		OkHttpUtils.post().url(url).params(RequestParamsUtils.getSetStartParams(flag, contactId)).tag(presenter).build()
				.execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
					@Override
					public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
						String resultReturn = response.body().string();
						// The TypeToken is needed because BaseResponse is generic; without it Gson
						// could not know that obj is a String.
						return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<String>>() {}.getType());
					}

					@Override
					public void onError(int code, String msg) {
						presenter.loadSetStartFail(msg);
					}

					@Override
					public void onResponse(BaseResponse<String> response, int id) {
						if (response.isSuccess()){
							// The success path passes the String from getObj, not the message, so
							// it is null if the server sends no obj field.
							presenter.loadSetStartSuccess(response.getObj());
						}else{
							presenter.loadSetStartFail(response.getMsg());
						}
					}
				}));
	}

	@Override
	public void cancel(SetStartContact.Presenter tag) {
		// Cancels any calls still pending under this presenter tag.
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
