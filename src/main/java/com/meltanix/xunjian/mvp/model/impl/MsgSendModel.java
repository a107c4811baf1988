/*
 * Fetches one page of SendMsgEntity records from the myApplication view path with a GET request.
 * It passes the list, or an error message, to the presenter that asked. The paging numbers become
 * query parameters, and the presenter is the request tag, which is what cancel uses to stop it.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.message.SendMsgEntity;
import com.meltanix.xunjian.mvp.model.ISendReceiveMsgModel;
import com.meltanix.xunjian.mvp.view.SendMsgContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 已发送消息列表model实现
 */
public class MsgSendModel implements ISendReceiveMsgModel<SendMsgContact.Presenter> {
    @Override
    public void request(int pageNo, int pageSize, final SendMsgContact.Presenter presenter) {
        // The path is appended to the base server address without a leading slash, so that address
        // must end in a slash.
        String url = UrlConstant.getBaseServer() +  "a/check/view/vwMyApplication/myApplication";
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns the ints into decimal text. For example, page 1 of size 15 is sent
        // as pageNo=1 and pageSize=15, with no range check on either value.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        GetBuilder builder = OkHttpUtils.get().url(url).params(params);
        builder.tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<SendMsgEntity>>>() {
            @Override
            public BaseResponse<List<SendMsgEntity>> parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                // The TypeToken keeps the generic element type, so Gson builds SendMsgEntity
                // objects inside the list.
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<List<SendMsgEntity>>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<List<SendMsgEntity>> response, int id) {
                // Success hands obj to loadSendMsg. A transport error and a rejected reply both go
                // to loadFail.
                if (response.isSuccess())
                    presenter.loadSendMsg(response.getObj());
                else
                    presenter.loadFail(response.getMsg());
            }
        }));
    }

    @Override
    public void cancel(SendMsgContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
