/*
 * Requests the list of check areas from the server for a presenter. requestCheckArea posts to the
 * check-area address without parameters, tagged with the presenter. Gson parses the body into a
 * BaseResponse holding a List of AreaBean, and the envelope's success flag picks
 * loadCheckAreaSuccess or loadCheckAreaFail. cancel drops any pending call carrying the same
 * presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.model.ICheckAreaModel;
import com.meltanix.xunjian.mvp.view.CheckAreaContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class CheckAreaModel implements ICheckAreaModel<CheckAreaContact.Presenter> {

    @Override
    public void requestCheckArea(final CheckAreaContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKAREA)
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<List<AreaBean>>>() {

                    @Override
                    public BaseResponse<List<AreaBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read in full as a string; an OkHttp response body can be
                        // consumed only once, so parsing works from this string.
                        String json = response.body().string();
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<List<AreaBean>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadCheckAreaFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<AreaBean>> response, int id) {
                        // Server-side failure and transport failure both end in loadCheckAreaFail,
                        // so the presenter cannot tell them apart by callback alone.
                        if (response.isSuccess()) {
                            presenter.loadCheckAreaSuccess(response.getObj());
                        } else {
                            presenter.loadCheckAreaFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(CheckAreaContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
