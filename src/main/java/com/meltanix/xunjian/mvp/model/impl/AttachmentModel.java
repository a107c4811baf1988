/*
 * Loads the attachment list for one parent record and hands its rows to a presenter.
 * getAttachments sends a GET to the file server's list servlet with parentId as a query parameter,
 * tagged with the presenter so cancel can drop it. Gson reads the JSON body straight into an
 * AttachmentEntity rather than a BaseResponse envelope.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.mvp.entity.AttachmentEntity;
import com.meltanix.xunjian.mvp.model.IAttachmentModel;
import com.meltanix.xunjian.mvp.view.AttachmentContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class AttachmentModel implements IAttachmentModel<AttachmentContact.Presenter> {

    @Override
    public void getAttachments(String parentId, final AttachmentContact.Presenter presenter) {
        // Unlike the other requests in this package, the address is built from the fixed
        // file-server constant rather than from getBaseServer().
        String url = UrlConstant.BASE_FILE_SERVER + "oct-attachment/ListServlet";
        OkHttpUtils.get()
                .addParams("parentId", parentId)
                .tag(presenter)
                .url(url)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<AttachmentEntity>() {

                    @Override
                    public AttachmentEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, AttachmentEntity.class);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadAttatchFail(msg);
                    }

                    @Override
                    public void onResponse(AttachmentEntity response, int id) {
                        // No success flag is consulted here: whatever rows the parsed entity holds
                        // go straight to the presenter.
                        presenter.loadAttatchSuccess(response.getRows());
                    }
                }));
    }

    @Override
    public void cancel(AttachmentContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
