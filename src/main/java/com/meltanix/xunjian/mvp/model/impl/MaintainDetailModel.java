/*
 * Handles the network side of an equipment repair record: submitting a filled-in repair form,
 * loading one repair's details, and sending the examine request for a repair. Each call builds a
 * POST form, tags it with the presenter, parses the JSON reply with Gson into a BaseResponse, and
 * reports through presenter methods. The detail and examine requests take their form fields from
 * the same helper, keyed on the repair id. A single cancel drops any of them still pending.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.RepairTable;
import com.meltanix.xunjian.mvp.entity.message.MaintainDetailInfo;
import com.meltanix.xunjian.mvp.model.IMaintainDetailModel;
import com.meltanix.xunjian.mvp.view.MaintainDetailContact;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 设备维修详情model实现
 */
public class MaintainDetailModel implements IMaintainDetailModel<MaintainDetailContact.Presenter> {

    @Override
    public void commitRepair(RepairTable repairTable, final MaintainDetailContact.Presenter presenter) {
        // This path is appended directly to the base server address and has no leading slash, so
        // that address must end with a slash for the URL to be valid.
        String url = UrlConstant.getBaseServer() + "a/check/repair/octFaultRepair/submit" ;
        // Each field of the repair table is sent as text through string concatenation. A null
        // field therefore goes out as the string "null", and a number such as 45 goes out as "45".
        HashMap<String, String> params = new HashMap<>();
        params.put("equipId", repairTable.getEquipId() + "");
        params.put("faultDate", repairTable.getFaultDate() + "");
        params.put("stopTime", repairTable.getStopTime() + "");
        params.put("repairTime", repairTable.getRepairTime() + "");
        params.put("repairMan", repairTable.getRepairMan() + "");
        params.put("otherRepairMan", repairTable.getOtherRepairMan() + "");
        params.put("operator", repairTable.getOperator() + "");
        params.put("faultDesc", repairTable.getFaultDesc() + "");
        params.put("fileId", repairTable.getFileId() + "");
        params.put("faultRsn",  repairTable.getFaultRsn()+ "");
        params.put("faultSolve",repairTable.getFaultSolve() + "");
        params.put("repairEndTime", repairTable.getRepairEndTime() + "");
        params.put("totalTime", repairTable.getTotalTime() + "");
        params.put("totalStopTime", repairTable.getTotalStopTime() + "");
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(presenter);
        builder.params(params);
        // The submit reply carries nothing the presenter needs besides the success flag and the
        // message.
        builder.build().execute(new AppCallBack(new ResponseCallBack<BaseResponse>() {
            @Override
            public BaseResponse parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                // Parsing into the raw BaseResponse class is enough here, because only isSuccess
                // and getMsg are read from the result.
                return new Gson().fromJson(jsonStr, BaseResponse.class);
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse response, int id) {
                // Commit failures share loadFail with transport errors. Success only signals
                // loadCommitSuccess and passes no data.
                if (response.isSuccess())
                    presenter.loadCommitSuccess();
                else
                    presenter.loadFail(response.getMsg());
            }
        }));
    }


    @Override
    public void requestMaintainDetail(String repairId, final MaintainDetailContact.Presenter presenter) {
        // The form fields come from getMaintainDetailParams, keyed on the repair id. The examine
        // request below reuses the same helper with the same id.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_MAINTAIN_DETAIL).params(RequestParamsUtils.getMaintainDetailParams(repairId)).tag(presenter);
        builder.build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<MaintainDetailInfo>>() {
            @Override
            public BaseResponse<MaintainDetailInfo> parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                // The TypeToken keeps the nested type, so obj is parsed as a MaintainDetailInfo
                // and not as a generic map.
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<MaintainDetailInfo>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadMaintainDetailFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<MaintainDetailInfo> response, int id) {
                if (response.isSuccess())
                    presenter.loadMaintainDetailSuccess(response.getObj());
                else
                    presenter.loadMaintainDetailFail(response.getMsg());
            }
        }));
    }

    @Override
    public void requestMaintainExamine(String repairId, final MaintainDetailContact.Presenter presenter) {
        // Same request shape as the detail query, but sent to the examine endpoint.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConstant.getBaseServer() + UrlConstant.URL_MAINTAIN_EXAMINE).params(RequestParamsUtils.getMaintainDetailParams(repairId)).tag(presenter);
        builder.build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<String>>() {
            @Override
            public BaseResponse<String> parseNetworkResponse(Response response, int id) throws Exception {
                String jsonStr = response.body().string();
                // Here obj is a plain string, and it is handed to the presenter on success.
                return new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<String>>() {
                }.getType());
            }

            @Override
            public void onError(int code, String errorMsg) {
                presenter.loadMaintainExamineFail(errorMsg);
            }

            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                if (response.isSuccess())
                    presenter.loadMaintainExamineSuccess(response.getObj());
                else
                    presenter.loadMaintainExamineFail(response.getMsg());
            }
        }));
    }

    @Override
    public void cancel(MaintainDetailContact.Presenter presenter) {
        // Every request of this model is tagged with the presenter, so this drops whichever is still
        // pending.
        OkHttpUtils.getInstance().cancelTag(presenter);
    }
}
