/*
 * Requests the demand list over Volley and turns the reply into DemandBean objects.
 * DemandResponseListener2 and DemandErrorListener2 report the results to the shared view field.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.DemandBean;
import com.belrotro.inteface.DemandView;

import java.util.List;

import org.json.JSONObject;

public class DemandPresenter2 extends ActivityHelper {

	DemandView view;

	public DemandPresenter2(Activity activity, DemandView view) {
		super(activity);
		this.view = view;
	}

	public void loadDemands(String url) {
		MyApplication.StringRequest(url,
				new DemandResponseListener2(this), new DemandErrorListener2(
						this));
	}

	/**
	 * Serializes the top-level data array again so Gson can map it. A missing array, bad JSON or a
	 * type mismatch yields null rather than an empty list.
	 */
	public List<DemandBean> parseDemands(String json) {
		Gson gson = new Gson();
		List<DemandBean> list = null;
		try {
			String demands = new JSONObject(json).getJSONArray("data")
					.toString();
			list = gson.fromJson(demands, new DemandListType(this)
					.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
