/*
 * Loads the examination list for one check, filtered by check date and equipment id, for an
 * ExamineListContact presenter. The three values become POST parameters through
 * getExamineListParams, and the call is tagged with the presenter. Gson parses the JSON reply into
 * a BaseResponse holding an ExamineListInfo. That object goes to loadExamineListSuccess when the
 * server flag is true; otherwise a message goes to loadExamineListFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.ExamineListInfo;
import com.meltanix.xunjian.mvp.model.IExamineListModel;
import com.meltanix.xunjian.mvp.view.ExamineListContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class ExamineListModel implements IExamineListModel<ExamineListContact.Presenter> {
    /**
     * All three values are passed unchanged to getExamineListParams; no check is made on them
     * here.
     */
    @Override
    public void requestExamineList(String checkId, String checkDate, String equipId, final ExamineListContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_EXAMINELIST)
                .params(RequestParamsUtils.getExamineListParams(checkId,checkDate,equipId))
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<ExamineListInfo>>() {
                    @Override
                    public BaseResponse<ExamineListInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The TypeToken keeps ExamineListInfo as the type argument, so Gson builds
                        // that class for the result.
                        return gson.fromJson(data, new TypeToken<BaseResponse<ExamineListInfo>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Transport or callback errors and false server flags both end in
                        // loadExamineListFail, so the presenter sees only a message in either
                        // case.
                        presenter.loadExamineListFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<ExamineListInfo> response, int id) {
                        if (response.isSuccess()){
                            // The parsed ExamineListInfo is handed over as is, and is null if the
                            // server omitted the result value.
                            presenter.loadExamineListSuccess(response.getObj());
                        }else {
                            presenter.loadExamineListFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Drops any call that is tagged with presenter.
     */
    @Override
    public void cancel(ExamineListContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
