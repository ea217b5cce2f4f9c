/*
 * Presenter for the notice list. `requestNotices` sends the request, and on success the listener
 * calls back into `parseNotices` and the view.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.NoticeListBean;
import com.belrotro.inteface.NoticeListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticePresenter extends ActivityHelper {

	NoticeListView view;
	
	public NoticePresenter(Activity activity, NoticeListView view) {
		super(activity);
		this.view = view;
	}

	public void requestNotices(String url) {
		MyApplication.StringRequest(url, new NoticeListListener(this), new NoticeErrorListener(this));
	}
	/**
	 * 解析更新公告
	 */
	public List<NoticeListBean> parseNotices(String t) {
		// Returns null, after printing the exception, when the body is not valid JSON or lacks a
		// "data" array. An empty array yields an empty list.
		List<NoticeListBean> n = null;
		Gson g = new Gson();
		try {
			JSONArray data = new JSONObject(t).getJSONArray("data");
			n = g.fromJson(data.toString(), new NoticeListToken(this).getType());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return n;
	}
}
