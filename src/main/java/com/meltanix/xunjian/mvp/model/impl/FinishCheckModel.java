/*
 * Finishes a check by posting its id to one of three endpoints chosen by the check type, and
 * reports the result to a FinishCheckContact presenter. Type decides both the URL and which field
 * of the reply counts as the success value. Gson parses the JSON reply into a BaseResponse with a
 * String result. A false server flag or an error goes to loadFinishCheckFail. cancel stops the
 * request by its presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IFinishCheckModel;
import com.meltanix.xunjian.mvp.view.FinishCheckContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class FinishCheckModel implements IFinishCheckModel<FinishCheckContact.Presenter> {
    @Override
    public void requestFinish(String checkId, final String type, final FinishCheckContact.Presenter presenter) {
        // The string comparisons are written as "2".equals(type), so a null type does not throw
        // and simply falls through to the plain finish path.
        String url;
        if ("2".equals(type)){
            //故障检查
            url = UrlConstant.getBaseServer() + UrlConstant.URL_ERROR_PRESERVE;
        }else if ("3".equals(type)){
            //快速检查
            url = UrlConstant.getBaseServer() + UrlConstant.URL_QUICKEXAMINE;
        }else {
            // Any type other than "2" or "3", including "1" and null, uses the plain finish path.
            url = UrlConstant.getBaseServer() + UrlConstant.URL_FINISHCHECK;
        }
        OkHttpUtils.post()
                .url(url)
                .tag(presenter)
                .params(RequestParamsUtils.getFinishCheckParams(checkId))
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
                    @Override
                    public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // With String as the result type, a JSON object in the result value would
                        // make Gson throw here.
                        return gson.fromJson(data, new TypeToken<BaseResponse<String>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadFinishCheckFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response.isSuccess()){
                            // type is final so the callback can read it. Type "1" reports the
                            // server's msg on success, while every other type, such as "2", "3" or
                            // null, reports the result value.
                            if ("1".equals(type)){
                                presenter.loadFinishCheckSuccess(response.getMsg());
                            }else {
                                presenter.loadFinishCheckSuccess(response.getObj());
                            }
                        }else {
                            presenter.loadFinishCheckFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Cancels the finish request tagged with presenter, whichever endpoint it used.
     */
    @Override
    public void cancel(FinishCheckContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
