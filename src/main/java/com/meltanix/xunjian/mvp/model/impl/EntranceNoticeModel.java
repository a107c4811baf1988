/*
 * Submits an entrance notice record to the server and tells a presenter whether it was accepted.
 * requestEntranceNotice hands the name, content, attachs, receiver type and receiver to
 * RequestParamsUtils to build the form, posts it with the presenter as tag, and parses the reply
 * into a BaseResponse carrying a String. The envelope's success flag chooses
 * loadEntranceNoticeSuccess or loadEntranceNoticeFail, and cancel drops a pending submission
 * tagged with the same presenter.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IEntranceNoticeModel;
import com.meltanix.xunjian.mvp.view.EntranceNoticeContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class EntranceNoticeModel implements IEntranceNoticeModel<EntranceNoticeContact.Presenter> {

    @Override
    public void requestEntranceNotice(String recordName, String recordContent, String attachs, String recUserType,
                                      String receiver, final EntranceNoticeContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_ENTRANCENOTICE)
                .params(RequestParamsUtils.getEntranceNoticeParams(recordName, recordContent, attachs, recUserType,
                        receiver))
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<String>>() {

                    @Override
                    public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadEntranceNoticeFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response.isSuccess()) {
                            // The success callback receives the String the server returns in obj,
                            // not a parsed entity.
                            presenter.loadEntranceNoticeSuccess(response.getObj());
                        } else {
                            presenter.loadEntranceNoticeFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(EntranceNoticeContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
