/*
 * Marks an examination as finished for a check id and an item, and reports the result to an
 * ExamineFinishContact presenter. The two values go into a tagged POST through
 * getExamineFinishParams. Gson parses the reply into a BaseResponse with a String result, and the
 * success flag decides between loadExamineFinishSuccess and loadExamineFinishFail. cancel removes
 * the pending request by the same presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IExamineFinishModel;
import com.meltanix.xunjian.mvp.view.ExamineFinishContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class ExamineFinishModel implements IExamineFinishModel<ExamineFinishContact.Presenter> {
    /**
     * checkId and item are sent as given, with no checks here; the server's reply alone decides
     * success.
     */
    @Override
    public void requestExamineFinish(String checkId, String item, final ExamineFinishContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_EXAMINEFINISH)
                .tag(presenter)
                .params(RequestParamsUtils.getExamineFinishParams(checkId,item))
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
                    @Override
                    public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // With String as the result type, a JSON object in the result value would
                        // make Gson throw while parsing.
                        return gson.fromJson(data, new TypeToken<BaseResponse<String>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Only the message reaches the presenter; errorCode is not passed on.
                        presenter.loadExamineFinishFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response.isSuccess()){
                            // On success the presenter gets the server's msg, not the result
                            // value; the result is parsed as a String but not read.
                            presenter.loadExamineFinishSuccess(response.getMsg());
                        }else {
                            presenter.loadExamineFinishFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Drops the finish request tagged with presenter.
     */
    @Override
    public void cancel(ExamineFinishContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
