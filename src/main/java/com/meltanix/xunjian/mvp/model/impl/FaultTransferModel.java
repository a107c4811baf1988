/*
 * Loads one page of fault-transfer entries and hands them to a FaultTransferContact presenter.
 * Unlike the POST-based models in this package, it sends a GET with paging values as query
 * parameters, to a path written inline. Gson parses the JSON reply into a BaseResponse holding a
 * list of FaultTransferEntity. A true server flag passes the list to loadFaultTransfer, and any
 * failure passes a message to loadFail.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.worktable_check.FaultTransferEntity;
import com.meltanix.xunjian.mvp.model.IFaultTransferModel;
import com.meltanix.xunjian.mvp.view.FaultTransferContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class FaultTransferModel implements IFaultTransferModel<FaultTransferContact.Presenter> {
    @Override
    public void request(String time, int page, int pageSize, final FaultTransferContact.Presenter presenter) {
        // The path is a literal appended to the base server rather than a UrlConstant field, so
        // changing it means editing this line.
        String url = UrlConstant.getBaseServer() + "a/check/faultturn/octFaultTransfer/faultTransferList";

        // The map holds strings, so the ints are converted; for example, page 2 with pageSize 20
        // become pageNo=2 and pageSize=20 on the GET URL.
        HashMap<String, String> params = new HashMap<String,String>();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Tagging with the presenter lets cancel drop this page request when it is still pending.
        OkHttpUtils.get()
                .tag(presenter)
                .params(params)
                .url(url)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<FaultTransferEntity>>>() {
                    @Override
                    public BaseResponse<List<FaultTransferEntity>> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The TypeToken keeps List<FaultTransferEntity>, so each element is built
                        // as that class.
                        return gson.fromJson(data, new TypeToken<BaseResponse<List<FaultTransferEntity>>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<FaultTransferEntity>> response, int id) {
                        if (response.isSuccess()){
                            // The page's entries go out as parsed; how pages are joined is left to
                            // the presenter.
                            presenter.loadFaultTransfer(response.getObj());
                        }else {
                            presenter.loadFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Cancels the page request tagged with presenter.
     */
    @Override
    public void cancel(FaultTransferContact.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
