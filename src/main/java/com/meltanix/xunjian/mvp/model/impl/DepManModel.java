/*
 * Lists the people of one department for a presenter. requestDepMan posts the org code, turned
 * into parameters by RequestParamsUtils, to the user-by-department address and tags the request
 * with the presenter. Gson parses the body into a BaseResponse holding a List of ManInfo, and the
 * success flag selects loadDepManSuccess or loadDepManFail. cancel drops any pending call tagged
 * with the same presenter.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.IDepManModel;
import com.meltanix.xunjian.mvp.view.DepManContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class DepManModel implements IDepManModel<DepManContact.Presenter> {

    @Override
    public void requestDepMan(String orgCode, final DepManContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_USER_DEPTCODE)
                .params(RequestParamsUtils.getDepManParams(orgCode))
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
                        presenter.loadDepManFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ManInfo>> response, int id) {
                        // On success the presenter gets obj as parsed; on failure the server's
                        // message goes to the fail callback.
                        if (response.isSuccess()) {
                            presenter.loadDepManSuccess(response.getObj());
                        } else {
                            presenter.loadDepManFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(DepManContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
