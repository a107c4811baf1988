/*
 * Saves an evaluation or summary value for a check and reports the outcome to an
 * EvalAndSumSaveContact presenter. checkId, type and dataval go into a tagged POST through
 * getEvalAndSumParams. The JSON reply is parsed as a BaseResponse whose result is a String. A true
 * success flag hands that string to loadEvalAndSumSaveSuccess, while a false flag or an error
 * hands a message to loadEvalAndSumSaveFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IEvalAndSumSaveModel;
import com.meltanix.xunjian.mvp.view.EvalAndSumSaveContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class EvalAndSumSaveModel implements IEvalAndSumSaveModel<EvalAndSumSaveContact.Presenter> {
    /**
     * No argument is checked here; checkId, type and dataval go straight to getEvalAndSumParams
     * and on to the server.
     */
    @Override
    public void requestEvalAndSumSave(String checkId, String type, String dataval, final EvalAndSumSaveContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_SAVEEVALANDSUM)
                .params(RequestParamsUtils.getEvalAndSumParams(checkId,type,dataval))
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
                    @Override
                    public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // With String as the result type, a JSON object in the server's result
                        // value would make Gson throw here instead of parsing.
                        return gson.fromJson(data, new TypeToken<BaseResponse<String>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadEvalAndSumSaveFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response.isSuccess()){
                            // The success path forwards the result string as parsed, which is null
                            // if the server left it out of the JSON.
                            presenter.loadEvalAndSumSaveSuccess(response.getObj());
                        }else {
                            presenter.loadEvalAndSumSaveFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Cancels the pending save tagged with presenter.
     */
    @Override
    public void cancel(EvalAndSumSaveContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
