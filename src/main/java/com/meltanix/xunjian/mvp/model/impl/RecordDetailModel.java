/*
 * Loads the details of one check record by its id and hands them to the presenter.
 * RequestParamsUtils turns the id into form parameters, and the POST is tagged with the presenter
 * so that cancel can stop it. The JSON reply is parsed into a BaseResponse holding a
 * RecordDetailInfo. When isSuccess holds, the payload goes to loadRecordDetailSuccess. When it
 * does not, or when onError fires, a message goes to loadRecordDetailFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.RecordDetailInfo;
import com.meltanix.xunjian.mvp.model.IRecordDetailModel;
import com.meltanix.xunjian.mvp.view.RecordDetailContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class RecordDetailModel implements IRecordDetailModel<RecordDetailContact.Presenter>{

    /**
     * Holds the most recently built address; each call to requestRecordDetail overwrites it before
     * the request is sent.
     */
    String url = "";

    @Override
    public void requestRecordDetail(String id, final RecordDetailContact.Presenter presenter) {
        url = UrlConstant.getBaseServer()+UrlConstant.URL_CHECKRECORDDETAIL;
        OkHttpUtils.post().url(url).params(RequestParamsUtils.getRecordDetailParams(id)).tag(presenter).build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<RecordDetailInfo>>() {
                    @Override
                    public BaseResponse<RecordDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        String resultReturn = response.body().string();
                        return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<RecordDetailInfo>>() {}.getType());
                    }

                    @Override
                    public void onError(int code, String msg) {

                        // The error code is dropped; only the message reaches the presenter.
                        presenter.loadRecordDetailFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<RecordDetailInfo> response, int id) {
                        // The RecordDetailInfo payload is forwarded only when the wrapper reports
                        // success.
                        if (response.isSuccess()){
                            presenter.loadRecordDetailSuccess(response.getObj());
                        }else{
                            presenter.loadRecordDetailFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(RecordDetailContact.Presenter tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
