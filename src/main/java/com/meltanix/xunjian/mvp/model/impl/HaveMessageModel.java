/*
 * Asks the server whether there are new messages and new notices, using two POST requests with no
 * form fields, each sent to a fixed endpoint under the configured base server address. Each
 * request is tagged with the presenter that started it. Gson turns the reply JSON into a
 * BaseResponse, and success or failure is reported back to that same presenter. Calling cancel
 * with that presenter drops whichever of the two requests is still running.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.IHaveMessageModel;
import com.meltanix.xunjian.mvp.view.IsHaveMessageContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 新消息/新通知查询model实现
 */
public class HaveMessageModel implements IHaveMessageModel<IsHaveMessageContact.Presenter> {

    @Override
    public void requestHaveMessage(final IsHaveMessageContact.Presenter presenter) {
        // The request carries no form fields. Setting the presenter as its tag is what lets cancel
        // find it later.
        OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_HAVEMESSAGE).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<ManInfo>>>() {
            @Override
            public BaseResponse<List<ManInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                // ResponseBody.string() reads the whole body into memory and consumes it, so the
                // body is read once here and only the resulting string is used after that.
                String jsonStr = response.body().string();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // ManInfo objects inside the list instead of plain maps.
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<ManInfo>>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadHaveMessageFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<List<ManInfo>> response, int id) {
                // A network error and a reply with isSuccess() false both end in
                // loadHaveMessageFail. Only a successful reply passes its message on.
                if (response.isSuccess())
                    presenter.loadHaveMessageSuccess(response.getMsg());
                else
                    presenter.loadHaveMessageFail(response.getMsg());
            }
        }));
    }

    @Override
    public void requestNotice(final IsHaveMessageContact.Presenter presenter) {
        // Same shape as the message query, but against the notice endpoint. A successful reply
        // only signals the presenter and passes no data on.
        OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_HAVENOTICE).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
            @Override
            public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<ManInfo>>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A transport failure and a reply whose success flag is false both end in
                // loadHaveNoticeFail, so the presenter has one failure path for notices.
                presenter.loadHaveNoticeFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                if (response.isSuccess())
                    presenter.loadHaveNoticeSuccess();
                else
                    presenter.loadHaveNoticeFail(response.getMsg());
            }
        }));
    }

    @Override
    public void cancel(IsHaveMessageContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
