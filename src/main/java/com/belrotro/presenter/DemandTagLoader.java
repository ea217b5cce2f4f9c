/*
 * Requests a tag and hands it to a DemandTagCallback; TagResponseListener checks the status before
 * calling parseTag, and TagErrorListener reports failures.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.DemandTagBean;
import com.belrotro.inteface.DemandTagCallback;

public class DemandTagLoader extends ActivityHelper {
	DemandTagCallback callback;

	public DemandTagLoader(Activity activity, DemandTagCallback demandTagCallback) {
		super(activity);
		this.callback = demandTagCallback;
	}

	final DemandTagBean parseTag(String response) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The whole body, not a data array, is mapped onto DemandTagBean, and no exception is
		// caught here.
		DemandTagBean tag = gson.fromJson(response,
				DemandTagBean.class);
		return tag;
	}

	public void loadTag(String url) {
		MyApplication.StringRequest(url, new TagResponseListener(this),
				new TagErrorListener(this));
	}
}
