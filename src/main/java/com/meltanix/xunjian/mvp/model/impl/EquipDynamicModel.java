/*
 * Fetches the list of inspection areas, and then the inspection programs for one area, and reports
 * each outcome to an EquipDynamicContact presenter. Both requests are POSTs to the base server
 * plus a fixed path. Each is tagged with the presenter, and its JSON reply is parsed by Gson into
 * a BaseResponse that wraps a list. When the server's success flag is true, the list goes to the
 * presenter's success method; otherwise the message goes to the matching fail method. No state is
 * kept between calls: the presenter passed in is the only link between a request, its callback and
 * cancel.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.AreaBean;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.ICheckAreaModel;
import com.meltanix.xunjian.mvp.model.ICheckProgramModel;
import com.meltanix.xunjian.mvp.view.EquipDynamicContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * Has no fields, so one instance can serve several presenters at once; each request captures its
 * own presenter in the anonymous callback.
 */
public class EquipDynamicModel implements ICheckAreaModel<EquipDynamicContact.Presenter>,ICheckProgramModel<EquipDynamicContact.Presenter> {

    /**
     * Sends the area request with no body parameters; the area list ends in loadCheckAreaSuccess,
     * and an error or a false server flag ends in loadCheckAreaFail.
     */
    @Override
    public void requestCheckArea(final EquipDynamicContact.Presenter presenter) {
        // The presenter is the tag so that cancel(presenter) can find and drop this call later.
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKAREA)
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<AreaBean>>>() {
                    @Override
                    public BaseResponse<List<AreaBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once into a whole string, because an OkHttp response
                        // body can be consumed only a single time; Gson then parses that string.
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds AreaBean objects inside the list rather than generic maps.
                        return gson.fromJson(data, new TypeToken<BaseResponse<List<AreaBean>>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Only the message reaches the presenter; errorCode is dropped, so the
                        // presenter cannot tell one kind of failure from another.
                        presenter.loadCheckAreaFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<AreaBean>> response, int id) {
                        // isSuccess is the flag inside the server's JSON, so a call that completed
                        // at the HTTP level can still end here as a failure, carrying the server's
                        // msg.
                        if (response.isSuccess()){
                            presenter.loadCheckAreaSuccess(response.getObj());
                        }else {
                            presenter.loadCheckAreaFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow as the area request, but areaId is posted through getCheckProgramParams so that
     * the server returns only that area's programs.
     */
    @Override
    public void requestCheckProgram(String areaId, final EquipDynamicContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKPROGRAM)
                .tag(presenter)
                .params(RequestParamsUtils.getCheckProgramParams(areaId))
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<ProgramBean>>>() {
                    @Override
                    public BaseResponse<List<ProgramBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The TypeToken keeps List<ProgramBean>, so each element is built as a
                        // ProgramBean.
                        return gson.fromJson(data, new TypeToken<BaseResponse<List<ProgramBean>>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadCheckProgramFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ProgramBean>> response, int id) {
                        if (response.isSuccess()){
                            presenter.loadCheckProgramSuccess(response.getObj());
                        }else {
                            presenter.loadCheckProgramFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Drops every pending call tagged with presenter, whether it is the area request or the program
     * request.
     */
    @Override
    public void cancel(EquipDynamicContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
