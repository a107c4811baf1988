/*
 * Loads the details of a single notice by its id through a POST to the notice-detail endpoint. It
 * hands the decoded MessageInformDetailInfo, or an error message, to the presenter that asked. The
 * request is tagged with that presenter, and cancel uses the same tag to drop it.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.message.MessageInformDetailInfo;
import com.meltanix.xunjian.mvp.model.IMessageInformDetailModel;
import com.meltanix.xunjian.mvp.view.MessageInformDetailContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Response;

/**
 * 通知详情model实现
 */
public class MessageInformDetailModel implements IMessageInformDetailModel<MessageInformDetailContact.Presenter> {

	@Override
	public void requestMessageInformDetail(String notifyId,final MessageInformDetailContact.Presenter presenter) {
		// The notice id goes into the form through RequestParamsUtils.getInformDetailParams. The
		// tag is added on the next line, before build(), which cancel needs in order to find this
		// call.
		PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_INFORMDETAIL).params(RequestParamsUtils.getInformDetailParams(notifyId));
		builder.tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<MessageInformDetailInfo>>() {
			@Override
			public BaseResponse<MessageInformDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
				String jsonStr = response.body().string();
				// The TypeToken keeps the nested generic type, so Gson fills obj as a
				// MessageInformDetailInfo.
				return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<MessageInformDetailInfo>>() {
				}.getType());
			}

			@Override
			public void onError(int code, String errorMsg) {
				presenter.loadMessageInformDetailFail(errorMsg);
			}

			@Override
			public void onResponse(BaseResponse<MessageInformDetailInfo> response, int id) {
				// Both a reply whose success flag is false and a transport error end in
				// loadMessageInformDetailFail.
				if (response.isSuccess())
					presenter.loadMessageInformDetailSuccess(response.getObj());
				else
					presenter.loadMessageInformDetailFail(response.getMsg());
			}
		}));
	}

	@Override
	public void cancel(MessageInformDetailContact.Presenter presenter) {
		OkHttpUtils.getInstance().cancelTag(presenter);
	}
}
