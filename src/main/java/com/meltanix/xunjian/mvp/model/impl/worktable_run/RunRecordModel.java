/*
 * Loads one page of run records. pageNo and pageSize are passed as strings into the form
 * parameters, and the reply is parsed into BaseResponse<List<RunRecordListInfo>>. Either the list
 * or an error message is handed to the presenter. cancel() aborts pending requests tagged with
 * that presenter.
 */
package com.meltanix.xunjian.mvp.model.impl.worktable_run;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_run.RunRecordListInfo;
import com.meltanix.xunjian.mvp.model.worktable_run.IRunRecordModel;
import com.meltanix.xunjian.mvp.view.worktable_run.RunRecordContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Response;

public class RunRecordModel implements IRunRecordModel<RunRecordContact.Presenter> {

    @Override
    public void cancel(RunRecordContact.Presenter tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void requestRunRecord(String pageNo, String pageSize, RunRecordContact.Presenter presenter) {
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_LIST);
        builder.params(RequestParamsUtils.getRunRecordParams(pageNo, pageSize)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<RunRecordListInfo>>>() {

            @Override
            public BaseResponse<List<RunRecordListInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                // string() reads the whole body into memory and consumes it, so the body cannot be
                // read a second time.
                String result = response.body().string();
                Gson gson = new Gson();
                // TypeToken keeps the nested List<RunRecordListInfo> type, so each element is
                // built as a RunRecordListInfo rather than a generic map.
                return gson.fromJson(result, new TypeToken<BaseResponse<List<RunRecordListInfo>>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String error) {
                presenter.loadRunRecordFail(error);
            }

            @Override
            public void onResponse(BaseResponse<List<RunRecordListInfo>> response, int id) {
                if (response.isSuccess()) {
                    // The list is forwarded as parsed, so the presenter has to handle an empty
                    // page or a missing obj (null).
                    presenter.loadRunRecordSuccess(response.getObj());
                } else {
                    presenter.loadRunRecordFail(response.getMsg());
                }
            }
        }));
    }
}
