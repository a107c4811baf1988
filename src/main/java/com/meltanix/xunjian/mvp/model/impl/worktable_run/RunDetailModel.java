/*
 * Fetches the detail of one run record by id. The request is tagged with the presenter and the
 * body is parsed into BaseResponse<RunRecordDetailInfo>. The result goes either to
 * loadRunDetailSuccess with the payload or to loadRunDetailFail with a message. cancel() aborts
 * pending requests that bear that tag.
 */
package com.meltanix.xunjian.mvp.model.impl.worktable_run;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordDetailInfo;
import com.meltanix.xunjian.mvp.model.worktable_run.IRunDetailModel;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordDetailContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Response;

public class RunDetailModel implements IRunDetailModel<RunRecordDetailContact.Presenter> {

    @Override
    public void cancel(RunRecordDetailContact.Presenter tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void requestRunDetail(String id, RunRecordDetailContact.Presenter presenter) {
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_DETAIL);
        builder.params(RequestParamsUtils.getRunDetailParams(id)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<RunRecordDetailInfo>>() {

            @Override
            public BaseResponse<RunRecordDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic argument at runtime. With a raw class,
                // Gson would build the obj field as generic maps instead of RunRecordDetailInfo.
                return gson.fromJson(result, new TypeToken<BaseResponse<RunRecordDetailInfo>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String error) {
                // Failures reported through onError and server refusals both end in
                // loadRunDetailFail, so the presenter can tell them apart only by the message
                // text.
                presenter.loadRunDetailFail(error);
            }

            @Override
            public void onResponse(BaseResponse<RunRecordDetailInfo> response, int id) {
                if (response.isSuccess()) {
                    // Gson leaves obj null when the field is missing from the JSON, and it is
                    // forwarded here without a check.
                    presenter.loadRunDetailSuccess(response.getObj());
                } else {
                    presenter.loadRunDetailFail(response.getMsg());
                }
            }
        }));
    }
}
