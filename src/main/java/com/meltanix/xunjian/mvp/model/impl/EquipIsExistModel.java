/*
 * Asks the server whether an equipment record exists for a given equipment id, check date and
 * check type, and tells an EquipIsExistContact presenter the result. The request is a tagged POST.
 * The reply is parsed as a raw BaseResponse because only its success flag and message are used.
 * cancel drops the request by the same presenter tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.model.IEquipIsExistModel;
import com.meltanix.xunjian.mvp.view.EquipIsExistContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class EquipIsExistModel implements IEquipIsExistModel<EquipIsExistContact.Presenter> {
    @Override
    public void requestEquipIsExist(String equipId, String checkDate, String checkType, final EquipIsExistContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_EQUIPISEXIST)
                .params(RequestParamsUtils.getEquipIsExistParams(equipId,checkDate,checkType))
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse>() {
                    @Override
                    public BaseResponse parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // A raw BaseResponse type gives Gson no element type, so any result value
                        // in the reply is left in Gson's generic form and never read.
                        return gson.fromJson(data, new TypeToken<BaseResponse>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadEquipIsExistFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // Success carries no data; the answer is only the server flag, and a false
                        // flag takes the same fail path as a network error, with the server's msg.
                        if (response.isSuccess()){
                            presenter.loadEquipIsExistSuccess();
                        }else {
                            presenter.loadEquipIsExistFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Cancels the existence request tagged with presenter, if it is still pending.
     */
    @Override
    public void cancel(EquipIsExistContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
