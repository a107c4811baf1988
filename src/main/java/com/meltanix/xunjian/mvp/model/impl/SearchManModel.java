/*
 * Searches for people by free text within one department and returns the matches as a list of
 * ManInfo. text and departId become POST parameters, and the presenter tags the call so that
 * cancel can drop it. Gson parses the reply using a TypeToken for the generic list. isSuccess
 * decides between loadSearchManSuccess, which gets the list, and loadSearchManFail, which gets the
 * server's message. onError discards its code and forwards only the message.
 */
package com.meltanix.xunjian.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltanix.xunjian.common.AppCallBack;
import com.meltanix.xunjian.common.RequestParamsUtils;
import com.meltanix.xunjian.common.ResponseCallBack;
import com.meltanix.xunjian.common.UrlConstant;
import com.meltanix.xunjian.common.base.BaseResponse;
import com.meltanix.xunjian.mvp.entity.ManInfo;
import com.meltanix.xunjian.mvp.model.ISearchManModel;
import com.meltanix.xunjian.mvp.view.SearchManContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class SearchManModel implements ISearchManModel<SearchManContact.Presenter>{

	@Override
	public void requestSearchMan(String text, String departId, final SearchManContact.Presenter presenter) {
		String url = UrlConstant.getBaseServer() + UrlConstant.URL_SEARCHMAN;
		// A new search does not cancel an earlier one; the only cancellation is cancel with the
		// presenter tag, so replies to two quick searches can both arrive.
		OkHttpUtils.post().url(url).params(RequestParamsUtils.getSearchManParams(text, departId)).tag(presenter).build().execute(new AppCallBack(new ResponseCallBack<BaseResponse<List<ManInfo>>>() {
			@Override
			public BaseResponse<List<ManInfo>> parseNetworkResponse(Response response, int id) throws Exception {
				String resultReturn = response.body().string();
				return new Gson().fromJson(resultReturn,new TypeToken<BaseResponse<List<ManInfo>>>() {}.getType());
			}

			@Override
			public void onError(int code, String msg) {
				presenter.loadSearchManFail(msg);
			}

			@Override
			public void onResponse(BaseResponse<List<ManInfo>> response, int id) {
				if (response.isSuccess()){
					// The list from getObj is passed through as is; Gson leaves it null if the
					// reply has no obj field.
					presenter.loadSearchManSuccess(response.getObj());
				}else{
					presenter.loadSearchManFail(response.getMsg());
				}
			}
		}));
	}

	@Override
	public void cancel(SearchManContact.Presenter tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}
}
