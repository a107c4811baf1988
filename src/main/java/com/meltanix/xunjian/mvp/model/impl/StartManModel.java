/*
 * Requests the start-contact list with a POST that carries no parameters and delivers it to the
 * presenter as a list of StartManBean. The presenter is the request tag, which lets cancel find
 * the call. Gson parses the body into a BaseResponse that wraps the list. isSuccess decides
 * whether the list goes to loadStartManSuccess or the server's message goes to loadStartManFail.
 * onError forwards only its message.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.StartManBean;
import com.meltanix.xunjian.mvp.model.IStartManModel;
import com.meltanix.xunjian.mvp.view.StartManContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class StartManModel implements IStartManModel<StartManContact.Presenter> {

	@Override
	public void requestStartMan(final StartManContact.Presenter presenter) {
		String url = UrlConstant.getBaseServer() + UrlConstant.URL_STARCONTACT;
		OkHttpUtils.post().url(url).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<StartManBean>>>() {
			@Override
			public BaseResponse<List<StartManBean>> parseNetworkResponse(Response response, int id) throws Exception {
				String resultReturn = response.body().string();
				// The generic list type has to be captured through TypeToken for Gson to build
				// StartManBean elements rather than untyped maps.
				return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<List<StartManBean>>>() {}.getType());
			}

			@Override
			public void onError(int code, String msg) {
                presenter.loadStartManFail(msg);
			}

			@Override
			public void onResponse(BaseResponse<List<StartManBean>> response, int id) {
				if (response.isSuccess()){
					// The list is forwarded only when the wrapper reports success, and it can be
					// null if the reply has no obj.
					presenter.loadStartManSuccess(response.getObj());
				}else{
					presenter.loadStartManFail(response.getMsg());
				}
			}
		}));
	}

	@Override
	public void cancel(StartManContact.Presenter tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
