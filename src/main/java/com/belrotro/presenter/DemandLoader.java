/*
 * Loads demand lists for a DemandListView. loadDemandPage feeds a refresh and loadDemandList a
 * load-more, and both go through parseDemands. Their listeners write the demands field and call
 * the package-private callback.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.adapter.DemandAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.DemandBean;
import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.DemandListView;
import com.belrotro.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemandLoader extends ActivityHelper {
	DemandListView callback;
	List<DemandBean> demands;

	public DemandLoader(Activity activity, DemandListView demandListView) {
		super(activity);
		this.callback = demandListView;
	}

	/**
	 * Returns the parsed data array only when status is "1"; for example, status "0" with a valid
	 * array still yields null. Any parse exception also yields null.
	 */
	final List<DemandBean> parseDemands(String response) {
		List demandBeans = new ArrayList();
		try {
			JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
			com.google.gson.Gson gson = new com.google.gson.Gson();
			demandBeans = (List) gson.fromJson(jsonArray.toString(),
					new DemandsTypeToken(this).getType());
			if ("1".equals(JsonUtils.getJsonString(response, "status"))
					&& demandBeans != null) {
				return demandBeans;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void loadDemandPage(int page, DemandAdapter demandAdapter,
			String url) {
		MyApplication.StringRequest(url, new DemandsResponseListener(this),
				new DemandsErrorListener(this));
	}

	public void loadDemandList(String url) {
		// Errors here go to DemandsErrorHandler, which calls onRefreshSuccess(null), while
		// loadDemandPage errors go to onError2.
		MyApplication.StringRequest(url, new DemandsStatusListener(this),
				new DemandsErrorHandler(this));
	}
}
