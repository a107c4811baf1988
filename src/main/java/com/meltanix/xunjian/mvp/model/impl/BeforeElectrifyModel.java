/*
 * Runs the two server calls behind the before-electrify check: loading the check data for one
 * piece of equipment and saving a checked item. Each call builds its form parameters through
 * RequestParamsUtils, posts to the base server and tags the request with the presenter. Gson
 * parses the body into a BaseResponse envelope, and the envelope's success flag decides whether
 * the presenter's success or fail callback runs. Both calls share the presenter as tag, so cancel
 * drops whichever of them is still pending.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.BeforeElectrifyInfo;
import com.meltanix.xunjian.mvp.model.IBeforeElectrifyModel;
import com.meltanix.xunjian.mvp.view.BeforeElectrifyContact;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class BeforeElectrifyModel implements IBeforeElectrifyModel<BeforeElectrifyContact.Presenter> {

    @Override
    public void requestBeforeElectrify(String checkId, String checkDate, String checkEquipID, String checkTypeID,
                                       String itemTypeID, final BeforeElectrifyContact.Presenter presenter) {
        // The five identifiers are passed unchanged to RequestParamsUtils, and the map it returns
        // becomes the parameters of the post.
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_BEFOREELECTRIFY)
                .params(RequestParamsUtils.getBeforeElectrifyParams(checkId, checkDate, checkEquipID, checkTypeID,
                        itemTypeID))
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<BeforeElectrifyInfo>>() {

                    @Override
                    public BaseResponse<BeforeElectrifyInfo> parseNetworkResponse(Response response, int id) throws
                            Exception {
                        String json = response.body().string();
                        // The anonymous TypeToken subclass keeps BeforeElectrifyInfo visible
                        // inside BaseResponse at runtime, so Gson fills obj with that class
                        // instead of a generic map.
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<BeforeElectrifyInfo>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadBeforeElectrifyFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<BeforeElectrifyInfo> response, int id) {
                        // A reply the server marks as failed reaches the same fail callback as a
                        // transport error, with the server's message.
                        if (response.isSuccess()) {
                            presenter.loadBeforeElectrifySuccess(response.getObj());
                        } else {
                            presenter.loadBeforeElectrifyFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void requestSaveItem(String content, final BeforeElectrifyContact.Presenter presenter) {
        // The item content is sent as the caller prepared it; this call goes to the save-item
        // address, not the before-electrify one.
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_SAVECHECKITEM)
                .params(RequestParamsUtils.getSaveItemParams(content))
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<String>>() {

                    @Override
                    public BaseResponse<String> parseNetworkResponse(Response response, int id) throws
                            Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadSaveItemFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response.isSuccess()) {
                            // On success the presenter receives whatever string the server put in
                            // obj.
                            presenter.loadSaveItemSuccess(response.getObj());
                        } else {
                            presenter.loadSaveItemFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(BeforeElectrifyContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
