/*
 * Fetches replies for a DemandReView: loadReplies sends the request, ReplyResponseListener calls
 * parseReplies and shows the list, and ReplyErrorListener forwards failures to requestError.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.DemandReBean;
import com.belrotro.inteface.DemandReView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemandReplyLoader extends ActivityHelper {
	DemandReView callback;
	List<DemandReBean> replies;

	public DemandReplyLoader(Activity cxt, DemandReView demandReView) {
		super(cxt);
		this.callback = demandReView;
	}

	/**
	 * Parses the data array whatever the status and also stores it in replies; any exception
	 * returns null and leaves the field untouched.
	 */
	final List<DemandReBean> parseReplies(String response) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
			replies = (List) gson.fromJson(jsonArray.toString(),
					new ReplyTypeToken(this).getType());
			return replies;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void loadReplies(String url) {
		MyApplication.StringRequest(url, new ReplyResponseListener(this),
				new ReplyErrorListener(this));
	}
}
