/*
 * Loads inspection areas, and the programs of one area, for an EquipContract presenter, using the
 * same two server paths as EquipDynamicModel. Each method posts a request tagged with the
 * presenter and parses the JSON reply with Gson into a BaseResponse that wraps a list. It then
 * sends the list to loadAreas or loadPrograms, or the message to the matching fail method. Both
 * requests share the presenter as their tag, so one cancel call stops either of them, or both.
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
import com.meltanix.xunjian.mvp.model.IEquipModel;
import com.meltanix.xunjian.mvp.view.EquipContract;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class EquipModel implements IEquipModel<EquipContract.Presenter> {
    /**
     * Drops both the area request and the program request when they are tagged with presenter.
     */
    @Override
    public void cancel(EquipContract.Presenter presenter) {
        OkHttpUtils.getInstance().cancelTag(presenter);
    }

    /**
     * Area request without parameters; the area list goes to loadAreas when the server flag is
     * true, and the error or server message goes to loadAreasFail otherwise.
     */
    @Override
    public void getAreas(final EquipContract.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKAREA)
                .tag(presenter)
                .build()
                .execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<AreaBean>>>() {
                    @Override
                    public BaseResponse<List<AreaBean>> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once into a string before parsing, since an OkHttp body
                        // cannot be read a second time.
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps List<AreaBean>, so Gson creates AreaBean
                        // elements rather than maps.
                        return gson.fromJson(data, new TypeToken<BaseResponse<List<AreaBean>>>(){}.getType());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        presenter.loadAreasFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<AreaBean>> response, int id) {
                        if (response.isSuccess()){
                            presenter.loadAreas(response.getObj());
                        }else {
                            presenter.loadAreasFail(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * id is the area id and is sent through getCheckProgramParams. Inside the callbacks, the int
     * parameter also named id is the library's request id and shadows this one, so the area id
     * cannot be reached there.
     */
    @Override
    public void getProgramById(String id, final EquipContract.Presenter presenter) {
        OkHttpUtils.post()
                .url(UrlConstant.getBaseServer() + UrlConstant.URL_CHECKPROGRAM)
                .tag(presenter)
                .params(RequestParamsUtils.getCheckProgramParams(id))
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
                        presenter.loadProgramsFail(message);
                    }

                    @Override
                    public void onResponse(BaseResponse<List<ProgramBean>> response, int id) {
                        // A false server flag is treated like a transport error: loadProgramsFail
                        // gets the server's msg and loadPrograms is not called.
                        if (response.isSuccess()){
                            presenter.loadPrograms(response.getObj());
                        }else {
                            presenter.loadProgramsFail(response.getMsg());
                        }
                    }
                }));
    }
}
