/*
 * Fetches the current user's ManInfo record and passes it to a presenter. requestCurrentInfo posts
 * to the current-user address with no parameters, tagged with the presenter. Gson parses the body
 * into a BaseResponse holding one ManInfo, and the success flag decides between
 * loadCurrentInfoSuccess and loadCurrentInfoFail. cancel drops any pending call with the same
 * presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.ICurrentInfoModel;
import com.meltanix.xunjian.mvp.view.CurrentUserInfoContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class CurrentInfoModel implements ICurrentInfoModel<CurrentUserInfoContact.Presenter> {

    @Override
    public void requestCurrentInfo(final CurrentUserInfoContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CURRENTUSER)
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<ManInfo>>() {

                    @Override
                    public BaseResponse<ManInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        // The reply holds a single ManInfo rather than a list, unlike the all-man
                        // and department queries that use the same entity.
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<ManInfo>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Errors from this callback reach the presenter as their message only;
                        // errorCode is not forwarded.
                        presenter.loadCurrentInfoFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<ManInfo> response, int id) {
                        if (response.isSuccess()) {
                            presenter.loadCurrentInfoSuccess(response.getObj());
                        } else {
                            presenter.loadCurrentInfoFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(CurrentUserInfoContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
