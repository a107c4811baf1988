/*
 * Fetches the detail of one examination record by check id and delivers it to an
 * ExamineDetailContact presenter. The URL is rebuilt on every call and kept in the url field. The
 * request is a tagged POST whose JSON reply Gson turns into a BaseResponse holding an
 * ExamineDetailInfo. A true server flag passes that object to loadExamineDetailSuccess; a false
 * flag or an error passes a message to loadExamineDetailFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineDetailInfo;
import com.meltanix.xunjian.mvp.model.IRecordDetailModel;
import com.meltanix.xunjian.mvp.view.ExamineDetailContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class ExamineDetailModel implements IRecordDetailModel<ExamineDetailContact.Presenter> {
    /**
     * Holds the URL built by the most recent requestRecordDetail call; it is empty until the first
     * request, and each call overwrites it before use.
     */
    String url = "";

    @Override
    public void requestRecordDetail(String checkId, final ExamineDetailContact.Presenter presenter) {
        // getBaseServer is read at each call, not once at construction, so the URL follows
        // whatever base server is current when the request starts.
        url = UrlConstant.getBaseServer() + UrlConstant.URL_EXAMINERECORDDETAIL;
        OkHttpUtils.post()
                .url(url)
                .params(RequestParamsUtils.getRecordDetailParams(checkId))
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<ExamineDetailInfo>>() {
                    @Override
                    public BaseResponse<ExamineDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The TypeToken keeps the ExamineDetailInfo type argument, so the result
                        // is built as that class rather than a map.
                        return gson.fromJson(data, new TypeToken<BaseResponse<ExamineDetailInfo>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadExamineDetailFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<ExamineDetailInfo> response, int id) {
                        // A completed call with a false server flag still counts as a failure and
                        // shows the server's msg.
                        if (response.isSuccess()){
                            presenter.loadExamineDetailSuccess(response.getObj());
                        }else {
                            presenter.loadExamineDetailFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Removes any pending call that is tagged with presenter.
     */
    @Override
    public void cancel(ExamineDetailContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
