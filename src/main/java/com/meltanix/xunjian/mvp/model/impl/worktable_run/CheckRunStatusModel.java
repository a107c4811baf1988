/*
 * Asks the server whether a run can go ahead for a date and equipment id, posting form parameters
 * tagged with the calling presenter. The JSON reply is parsed into a plain BaseResponse, and its
 * success flag alone decides between presenter.loadRunStatus() and presenter.loadRunStatusFail().
 * cancel() drops in-flight requests that carry the same presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl.worktable_run;

import com.google.gson.Gson;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.worktable_run.ICheckRunStatusModel;
import com.meltanix.xunjian.mvp.view.CheckRunStatusContract;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Response;

public class CheckRunStatusModel implements ICheckRunStatusModel<CheckRunStatusContract.Presenter> {
    @Override
    public void cancel(CheckRunStatusContract.Presenter tag) {
        // Cancels through the shared OkHttpUtils instance, so every pending request tagged with
        // this presenter object stops, including requests from other models that were given the
        // same presenter as tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void check(String date, String equipId, CheckRunStatusContract.Presenter presenter) {
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_STATUS);
        builder.params(RequestParamsUtils.getRunStatusParams(date, equipId)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse>() {

            @Override
            public BaseResponse parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                // The raw BaseResponse.class is enough here because only the success flag and the
                // message are read; no payload type is needed.
                return gson.fromJson(result, BaseResponse.class);
            }

            @Override
            public void onError(int code, String error) {
                presenter.loadRunStatusFail(error);
            }

            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response.isSuccess()) {
                    presenter.loadRunStatus();
                } else {
                    presenter.loadRunStatusFail(response.getMsg());
                }
            }
        }));
    }
}
