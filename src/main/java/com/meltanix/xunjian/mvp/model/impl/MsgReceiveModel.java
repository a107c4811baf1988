/*
 * Fetches one page of ReceiveMsgEntity records from the myReview view path with a GET request. It
 * passes the list, or an error message, to the presenter that asked. The paging values are turned
 * into text and sent as query parameters, and the request is tagged with the presenter so cancel
 * can drop it.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.message.ReceiveMsgEntity;
import com.meltanix.xunjian.mvp.model.ISendReceiveMsgModel;
import com.meltanix.xunjian.mvp.view.ReceiveMsgContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MsgReceiveModel implements ISendReceiveMsgModel<ReceiveMsgContact.Presenter> {
    @Override
    public void request(int pageNo, int pageSize, final ReceiveMsgContact.Presenter presenter) {
        // The path is joined directly to the base server address without a leading slash, so that
        // address needs a trailing slash.
        String url = UrlConstant.getBaseServer() + "a/check/view/vwMyApplication/myReview";
        HashMap<String, String> params = new HashMap<>();
        // With pageNo 2 and pageSize 20, the request carries pageNo=2 and pageSize=20. No bounds
        // are checked here, so zero or negative values are sent as given.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        GetBuilder builder = OkHttpUtils.get().url(url).params(params);
        builder.tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<ReceiveMsgEntity>>>() {
            @Override
            public BaseResponse<List<ReceiveMsgEntity>> parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                // The TypeToken keeps the element type, so each entry is built as a
                // ReceiveMsgEntity.
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<ReceiveMsgEntity>>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<List<ReceiveMsgEntity>> response, int id) {
                // Success hands the list in obj to loadReceiveMsg. A transport error and a
                // rejected reply both go to loadFail.
                if (response.isSuccess())
                    presenter.loadReceiveMsg(response.getObj());
                else
                    presenter.loadFail(response.getMsg());
            }
        }));
    }

    @Override
    public void cancel(ReceiveMsgContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
