/*
 * Requests the student list and a student detail over Volley for a GenericView<StudentBean>, and
 * parses the list reply. loadStudents pairs with StudentResponseListener and StudentErrorListener.
 * fetchStudentDetail uses StudentListListener and StudentErrorListener2 instead.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.StudentBean;
import com.belrotro.inteface.GenericView;

import java.util.List;

import org.json.JSONObject;

public class StudentPresenter extends ActivityHelper {

	GenericView<StudentBean> view;

	public StudentPresenter(Activity activity, GenericView<StudentBean> view) {
		super(activity);
		this.view = view;
	}

	public void loadStudents(String url) {
		MyApplication.StringRequest(url, new StudentResponseListener(this),
				new StudentErrorListener(this));
	}

	/**
	 * Returns null on any parse failure. An empty data array yields an empty list, which
	 * StudentResponseListener turns into onLoadEnd.
	 */
	public List<StudentBean> parseStudents(String json) {
		Gson gson = new Gson();
		List<StudentBean> list = null;
		try {
			String stu = new JSONObject(json).getJSONArray("data").toString();
			list = gson.fromJson(stu, new StudentListType(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public void fetchStudentDetail(String url) {
		MyApplication.StringRequest(url, new StudentListListener(this), new StudentErrorListener2(this));
	}

}
