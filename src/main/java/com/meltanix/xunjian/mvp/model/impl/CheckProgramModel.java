/*
 * Fetches the check programs that belong to one area and reports them to a presenter.
 * requestCheckProgram posts to the check-program address with the area code turned into parameters
 * by RequestParamsUtils, tagged with the presenter. Gson parses the body into a BaseResponse
 * holding a List of ProgramBean, and its success flag chooses loadCheckProgramSuccess or
 * loadCheckProgramFail. cancel drops any pending call tagged with the same presenter.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.ProgramBean;
import com.meltanix.xunjian.mvp.model.ICheckProgramModel;
import com.meltanix.xunjian.mvp.view.CheckProgramContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class CheckProgramModel implements ICheckProgramModel<CheckProgramContact.Presenter> {

    @Override
    public void requestCheckProgram(String areaCode, final CheckProgramContact.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKPROGRAM)
                .tag(presenter)
                .params(RequestParamsUtils.getCheckProgramParams(areaCode))
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<List<ProgramBean>>>() {

                    @Override
                    public BaseResponse<List<ProgramBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        // The TypeToken carries List<ProgramBean> through to Gson, so each list
                        // element becomes a ProgramBean rather than a generic map.
                        return new Gson().fromJson(json, new
                                TypeToken<BaseResponse<List<ProgramBean>>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadCheckProgramFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ProgramBean>> response, int id) {
                        // The list is passed on as obj holds it, which Gson leaves null if the
                        // reply has no such field.
                        if (response.isSuccess()) {
                            presenter.loadCheckProgramSuccess(response.getObj());
                        } else {
                            presenter.loadCheckProgramFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(CheckProgramContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
