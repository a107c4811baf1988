/*
 * Fetches one page of the notice list with a POST and reports the decoded list of
 * MessageInformInfo, or an error message, to the presenter. The page number and size arrive as
 * strings and are passed unchanged to RequestParamsUtils to build the form. The call is tagged
 * with the presenter so cancel can stop it.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.message.MessageInformInfo;
import com.meltanix.xunjian.mvp.model.IMessageInformModel;
import com.meltanix.xunjian.mvp.view.MessageInformContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Response;

/**
 * 通知Model实现
 */
public class MessageInformModel implements IMessageInformModel<MessageInformContact.Presenter> {

	@Override
	public void requestMessageInform(String pageNo, String pageSize,final MessageInformContact.Presenter presenter) {
		// The paging form comes from RequestParamsUtils.getCurrentErrorParams, given pageNo and
		// pageSize exactly as they arrive.
		PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_INFORMLIST).params(RequestParamsUtils.getCurrentErrorParams(pageNo, pageSize));
		builder.tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<MessageInformInfo>>>() {
			@Override
			public BaseResponse<List<MessageInformInfo>> parseNetworkResponse(Response response, int id) throws Exception {
				String jsonStr = response.body().string();
				// The TypeToken keeps the element type, so each list entry becomes a
				// MessageInformInfo.
				return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<MessageInformInfo>>>() {
				}.getType());
			}

			@Override
			public void onError(int code, String errorMsg) {
				presenter.loadMessageInformFail(errorMsg);
			}

			@Override
			public void onResponse(BaseResponse<List<MessageInformInfo>> response, int id) {
				// Both a transport error and a reply whose success flag is false end in
				// loadMessageInformFail.
				if (response.isSuccess())
					presenter.loadMessageInformSuccess(response.getObj());
				else
					presenter.loadMessageInformFail(response.getMsg());
			}
		}));
	}

	@Override
	public void cancel(MessageInformContact.Presenter presenter) {
		OkHttpUtils.getInstance().cancelTag(presenter);
	}
}
