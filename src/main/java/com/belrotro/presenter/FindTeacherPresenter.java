/*
 * Requests the teacher list over Volley and parses the reply into FindTeacherBean objects.
 * FindTeacherResponseListener and FindTeacherErrorListener report the results through the shared
 * view field.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.inteface.FindTeacherView;

import java.util.List;

import org.json.JSONObject;

public class FindTeacherPresenter extends ActivityHelper {

	FindTeacherView view;

	public FindTeacherPresenter(Activity activity, FindTeacherView view) {
		super(activity);
		this.view = view;
	}

	public void loadTeachers(String url) {
		MyApplication.StringRequest(url, new FindTeacherResponseListener(this),
				new FindTeacherErrorListener(this));
	}

	/**
	 * Takes the top-level data array and serializes it again for Gson. Any parse failure or a
	 * missing array returns null, which the response listener treats as nothing to show.
	 */
	public List<FindTeacherBean> parseTeachers(String json) {
		Gson gson = new Gson();
		List<FindTeacherBean> list = null;
		try {
			String teachers = new JSONObject(json).getJSONArray("data")
					.toString();
			list = gson.fromJson(teachers, new FindTeacherListType(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
