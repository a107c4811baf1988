/*
 * Pages through current error records for a presenter. requestCurrentError posts the page number
 * and row count, prepared by RequestParamsUtils, to the current-error address and tags the request
 * with the presenter. Gson parses the body into a BaseResponse holding a List of CurrentErrorInfo,
 * and the envelope's success flag picks the success or fail callback. cancel drops pending calls
 * with the same presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.CurrentErrorInfo;
import com.meltanix.xunjian.mvp.model.ICurrentErrorModel;
import com.meltanix.xunjian.mvp.view.CurrentErrorContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class CurrentErrorModel implements ICurrentErrorModel<CurrentErrorContact.Presenter> {

    @Override
    public void requestCurrentError(String pageNumber, String rowCount, final CurrentErrorContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CURRENT_ERROR)
                .params(RequestParamsUtils.getCurrentErrorParams(pageNumber, rowCount))
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<List<CurrentErrorInfo>>>() {

                    @Override
                    public BaseResponse<List<CurrentErrorInfo>> parseNetworkResponse(Response response, int id) throws
                            Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<List<CurrentErrorInfo>>>() {
                        }.getType());
                    }

                    // Errors reported through this callback reach the presenter as their message
                    // only; errorCode is not forwarded.
                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadCurrentErrorFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<CurrentErrorInfo>> response, int id) {
                        // Success hands the presenter the page's list; a failed envelope forwards
                        // the server's message instead.
                        if (response.isSuccess()) {
                            presenter.loadCurrentErrorSuccess(response.getObj());
                        } else {
                            presenter.loadCurrentErrorFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(CurrentErrorContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
