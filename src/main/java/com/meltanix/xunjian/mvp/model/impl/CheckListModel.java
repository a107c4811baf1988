/*
 * Loads a page of check records of one of two kinds for a presenter. requestCheckList chooses the
 * endpoint from checkType, posts the date and page number built by RequestParamsUtils, and tags
 * the request with the presenter. Gson parses the body into a BaseResponse holding a List of
 * CheckListBean, whose success flag picks the presenter's success or fail callback. cancel drops
 * pending calls with the same tag.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.CheckListBean;
import com.meltanix.xunjian.mvp.model.ICheckListModel;
import com.meltanix.xunjian.mvp.view.CheckListContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class CheckListModel implements ICheckListModel<CheckListContact.Presenter> {

    @Override
    public void requestCheckList(String date, String pageNo, String checkType,
                                 final CheckListContact.Presenter presenter) {
        // checkType "1" selects the periodic-maintenance list and "2" the fault-repair list;
        // comparing from the literal lets a null checkType fall through without throwing, and null
        // or any other value leaves url as the empty string.
        String url = "";
        if ("1".equals(checkType)) {//周期检修
            url = UrlConstant.getBaseServer() + UrlConstant.URL_CHECKLIST;
        } else if ("2".equals(checkType)) {//故障检修
            url = UrlConstant.getBaseServer() + UrlConstant.URL_ERRORLIST;
        }

        OkHttpUtils.post()
                .url(url)
                .params(RequestParamsUtils.getCheckListParams(date, pageNo))
                .tag(presenter)
                .build()
                .execute(new AppCallBack<>(new ResponseCallBack<BaseResponse<List<CheckListBean>>>() {

                    @Override
                    public BaseResponse<List<CheckListBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, new
                                TypeToken<BaseResponse<List<CheckListBean>>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        presenter.loadCheckListFail(msg);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<CheckListBean>> response, int id) {
                        if (response.isSuccess()) {
                            presenter.loadCheckListSuccess(response.getObj());
                        } else {
                            presenter.loadCheckListFail(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void cancel(CheckListContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
