/*
 * Fetches the full list of people from the server for a presenter and reports back through the
 * presenter's load callbacks. requestAllMan posts to the base server's all-man address with no
 * parameters and tags the request with the presenter. Gson parses the body into a BaseResponse
 * holding a List of ManInfo, and onResponse picks the success or fail callback from that envelope.
 * cancel uses the same presenter as the tag, so it drops any request still pending for it.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.IAllManModel;
import com.meltanix.xunjian.mvp.view.AllManContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class AllManModel implements IAllManModel<AllManContact.Presenter> {

    @Override
    public void requestAllMan(final AllManContact.Presenter presenter) {
        // The presenter doubles as the request tag, so cancel must be given the same presenter
        // object to stop this call.
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_ALLMAN)
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<List<ManInfo>>>() {

                    @Override
                    public BaseResponse<List<ManInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<List<ManInfo>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadAllManFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ManInfo>> response, int id) {
                        // A reply the server marks as failed ends in the same fail callback as a
                        // transport error, carrying the server's message instead.
                        if (response.isSuccess()) {
                            presenter.loadAllManSuccess(response.getObj());
                        } else {
                            presenter.loadAllManFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(AllManContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
