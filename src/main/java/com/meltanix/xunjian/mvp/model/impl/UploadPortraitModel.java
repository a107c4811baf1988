/*
 * Uploads one file to the address built from getBaseServer and URL_UPLOAD_PORTRAIT, then parses
 * the reply into a BaseResponse of PhotoBean. Unlike UploadFileModel, it sends no extra form
 * parameters and uses the wrapper's isSuccess flag instead of checking a field by hand. On
 * success, the PhotoBean from getObj goes to loadPortraitSuccess. Otherwise, or on onError, a
 * message goes to loadPortraitFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.PhotoBean;
import com.meltanix.xunjian.mvp.model.IUploadPortraitModel;
import com.meltanix.xunjian.mvp.view.UploadPortraitContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Response;

public class UploadPortraitModel implements IUploadPortraitModel<UploadPortraitContact.Presenter> {

	@Override
	public void requestPortrait(File file, final UploadPortraitContact.Presenter presenter) {
		// The multipart field here is named filename, not file as in UploadFileModel, and the
		// file's own name is sent as the part's file name.
		OkHttpUtils.post().addFile("filename", file.getName(), file)
				.addHeader("Content-Type", "multipart/form-data;")
				.url(UrlConstant.getBaseServer() + UrlConstant.URL_UPLOAD_PORTRAIT)
				.tag(presenter)
				.build()
				.execute(new AppCallBack(new ResponseCallBack<BaseResponse<PhotoBean>>() {
					@Override
					public BaseResponse<PhotoBean> parseNetworkResponse(Response response, int id) throws Exception {
						String resultReturn = response.body().string();
						return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<PhotoBean>>() {}.getType());
					}

					@Override
					public void onError(int code, String msg) {
						presenter.loadPortraitFail(msg);
					}

					@Override
					public void onResponse(BaseResponse<PhotoBean> response, int id) {
						if (response.isSuccess()){
							// The PhotoBean is forwarded only when the wrapper reports success; it
							// is null if the reply has no obj.
							presenter.loadPortraitSuccess(response.getObj());
						}else{
							presenter.loadPortraitFail(response.getMsg());
						}
					}

				}));
	}

	@Override
	public void cancel(UploadPortraitContact.Presenter tag) {
		// Drops any upload still pending under this presenter tag.
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
