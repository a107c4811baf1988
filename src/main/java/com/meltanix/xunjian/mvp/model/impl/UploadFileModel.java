/*
 * Uploads one file as multipart form data to the file server, linked to a parent id, and tells the
 * presenter only whether it passed or failed. The address is built from BASE_FILE_SERVER rather
 * than getBaseServer. The reply is not wrapped in BaseResponse; Gson maps it straight onto
 * UploadFileEntity. Success requires a non-null entity whose success field equals the string "1".
 * Any other outcome produces a fixed failure message.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.utils.LogUtil;
import com.meltanix.xunjian.mvp.entity.UploadFileEntity;
import com.meltanix.xunjian.mvp.model.IUploadFileModel;
import com.meltanix.xunjian.mvp.view.UploadFileContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Response;

public class UploadFileModel implements IUploadFileModel<UploadFileContact.Presenter>{

	@Override
	public void upload(String uuid, File file,  final UploadFileContact.Presenter presenter) {
		String url = UrlConstant.BASE_FILE_SERVER + "oct-attachment/UploadServlet";
		HashMap<String, String> params = new HashMap<>();
		LogUtil.e("-------uuid" + uuid);
		// parent_id carries the caller's uuid, and file_area is always sent as 1.
		params.put("parent_id", uuid);
		params.put("file_area", "1");

		// The file part is named file and keeps the local file name. The presenter tag lets cancel
		// stop the upload.
		OkHttpUtils.post()
				.addFile("file", file.getName(), file)
				.addHeader("Content-Type", "multipart/form-data;")
				.url(url)
				.tag(presenter)
				.params(params)
				.build()
				.execute(new AppCallBack(new ResponseCallBack<UploadFileEntity>() {
					@Override
					public UploadFileEntity parseNetworkResponse(Response response, int id) throws Exception {
						String resultReturn = response.body().string();
						return new Gson().fromJson(resultReturn, UploadFileEntity.class);
					}

					@Override
					public void onError(int code, String msg) {
						presenter.loadUploadFail(msg);
					}

					@Override
					public void onResponse(UploadFileEntity response, int id) {
						// These checks run in order, so a null entity or a missing success field
						// leads to failure instead of throwing. Because "1" is compared as text, a
						// value such as "0" or "true" also counts as failure.
						if (response != null && response.getSuccess() != null && response.getSuccess().equals("1")) {
							LogUtil.e(response.getFilepath() + "," + response.getRealFilePath());
							// The returned paths are only logged; loadUploadSuccess receives no
							// data.
							presenter.loadUploadSuccess();
						} else {
							presenter.loadUploadFail("上传失败");
						}
					}
				}));
	}

	@Override
	public void cancel(UploadFileContact.Presenter tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
