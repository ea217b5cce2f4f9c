/*
 * Sends comment requests through MyApplication.StringRequest and parses replies for its listener
 * classes, which read the package-private callback and demandComments fields. loadDemands is the
 * refresh path and loadComments the load-more path, and each one pairs its own success and error
 * listener.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.bean.DemandCommBean;
import com.belrotro.inteface.DemandCommView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemandCommentsLoader extends StatusPresenter {

	/**
	 * Read directly by the listener classes in this package to reach DemandCommView methods.
	 */
	DemandCommView callback;
	List<DemandCommBean> demandComments;

	public DemandCommentsLoader(Activity context,
			DemandCommView demandCommView) {
		super(context, demandCommView);
		this.callback = demandCommView;
	}

	public void loadDemands(String url) {
		MyApplication.StringRequest(url, new CommentsResponseListener(this),
				new CommentsErrorListener(this));
	}

	public void loadComments(String url) {
		MyApplication.StringRequest(url, new CommentsStatusListener(this),
				new CommentsRetryErrorListener(this));
	}

	public List<DemandCommBean> parseComments(String response) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			// JSONException comes when the body isn't a JSON object or lacks a data array; then
			// null is returned and the field keeps its old value. Gson mapping errors are not
			// caught here.
			JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
			demandComments = (List) gson.fromJson(jsonArray.toString(),
					new CommentsTypeToken(this).getType());
			return demandComments;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
