/*
 * Drives one run record from start to hand-in. Starting a run returns its detail, single items are
 * saved to one of three endpoints chosen by a type code, and the whole record is then saved or
 * submitted. Every request is a form POST tagged with the presenter, so cancel() can abort them
 * together. Each reply is parsed with Gson into a BaseResponse whose success flag picks that
 * operation's own success or fail callback on the presenter.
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
import com.meltanix.xunjian.mvp.model.worktable_run.IStartRunModel;
import com.meltanix.xunjian.mvp.view.worktable_run.StartRunContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Response;

public class StartRunModel implements IStartRunModel<StartRunContact.Presenter> {
    @Override
    public void cancel(StartRunContact.Presenter tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Sends runId, date, equipId and areaId in one form. The reply carries a RunRecordDetailInfo,
     * the same payload type that RunDetailModel parses.
     */
    @Override
    public void requestStartRun(String runId, String date, String equipId, String areaId, StartRunContact.Presenter presenter) {
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_START);
        builder.params(RequestParamsUtils.getStartRunParams(runId, date, equipId, areaId)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<RunRecordDetailInfo>>() {

            @Override
            public BaseResponse<RunRecordDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, new TypeToken<BaseResponse<RunRecordDetailInfo>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String error) {
                presenter.loadStartRunFail(error);
            }

            @Override
            public void onResponse(BaseResponse<RunRecordDetailInfo> response, int id) {
                if (response.isSuccess()) {
                    presenter.loadStartRunSuccess(response.getObj());
                } else {
                    presenter.loadStartRunFail(response.getMsg());
                }
            }
        }));
    }

    /**
     * type selects the endpoint: "1" goes to URL_RUNRECORD_SAVETEST and "2" to
     * URL_RUNRECORD_SAVERUNITEM. Any other value, for example "3" or null (safe because the checks
     * are written as "1".equals(type)), goes to URL_RUNRECORD_ITEM_STATUS. type itself is not
     * sent; only item is.
     */
    @Override
    public void requestSaveRecordItem(String type, String item, StartRunContact.Presenter presenter) {
        String url;
        if ("1".equals(type)) {
            url = UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_SAVETEST;
        } else if ("2".equals(type)) {
            url = UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_SAVERUNITEM;
        } else {
            url = UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_ITEM_STATUS;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // item is passed whole to getSaveRecordItemParams, so its format is whatever that helper
        // expects. The reply's obj is read as a String.
        builder.params(RequestParamsUtils.getSaveRecordItemParams(item)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {

            @Override
            public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, new TypeToken<BaseResponse<String>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String error) {
                presenter.loadSaveRecordItemFail(error);
            }

            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                if (response.isSuccess()) {
                    presenter.loadSaveRecordItemSuccess(response.getObj());
                } else {
                    presenter.loadSaveRecordItemFail(response.getMsg());
                }
            }
        }));
    }

    /**
     * type picks only the save or submit URL and is not sent itself. Both paths post the same nine
     * fields built by getSaveAndSubmitParams, so a save and a submit of the same data differ only
     * in endpoint.
     */
    @Override
    public void requestSaveAndSubmit(String type, String runId, String offWorkTime, String onTime, String offTime,
                                       String hurt, String faultHand, String complaint, String equipRepaired, String summary,
                                       StartRunContact.Presenter presenter) {
        // type: 1表示保存，否则提交
        String url;
        // A null or unknown type falls to the submit branch, not the save branch.
        if ("1".equals(type)) {
            url = UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_SAVE;
        } else {
            url = UrlConstant.getBaseServer() + UrlConstant.URL_RUNRECORD_SUBMIT;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(RequestParamsUtils.getSaveAndSubmitParams(runId, offWorkTime, onTime, offTime,
                hurt, faultHand, complaint, equipRepaired, summary)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {

            @Override
            public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, new TypeToken<BaseResponse<String>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String error) {
                presenter.loadSaveAndSubmitFail(error);
            }

            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                if (response.isSuccess()) {
                    // The String in obj is forwarded as is and is null when the server omits it.
                    presenter.loadSaveAndSubmitSuccess(response.getObj());
                } else {
                    presenter.loadSaveAndSubmitFail(response.getMsg());
                }
            }
        }));
    }
}
