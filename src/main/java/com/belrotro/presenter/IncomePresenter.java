/*
 * Presenter for the income screens. Each request method sends a string request through
 * `MyApplication.StringRequest` with a matching pair of listeners, and those listeners call back
 * into `parseIncome` and the shared `view` field. `requestWithCallback` does not use the view: it
 * reports to the callback it is given.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.IncomeBean;
import com.belrotro.inteface.IncomeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomePresenter extends ActivityHelper {

	IncomeView view;
	
	public IncomePresenter(Activity activity, IncomeView view) {
		super(activity);
		this.view = view;
	}
	
	/**
	 * 刷新收入数据
	 */
	public void loadIncome(String u) {
		// A non-empty result goes to loadSuccess.
		MyApplication.StringRequest(u, new IncomeListListener(this), new IncomeErrorListener(this));
	}
	/**
	 * 公共的网络请求
	 */
	public void requestWithCallback(String u, RequestCallback<String> c) {
		MyApplication.StringRequest(u, new StatusCallbackListener(this, c), new StatusCallbackErrorListener(this, c));
	}
	/**
	 * 请求收入数据
	 */
	public void refreshIncome(String u) {
		MyApplication.StringRequest(u, new IncomeRefreshListener(this), new IncomeRefreshErrorListener(this));
	}
	/**
	 * 请求更多收入数据 用于上拉刷新
	 */
	public void loadMoreIncome(String u) {
		MyApplication.StringRequest(u, new IncomeMoreListener(this), new IncomeMoreErrorListener(this));
	}
	/**
	 * 解析收入数据
	 */
	public List<IncomeBean> parseIncome(String t) {
		// `parseIncome` expects a JSON object whose "data" key holds an array. A missing key, a
		// non-array value or bad JSON is printed and null is returned, which the listeners treat
		// as a parse failure.
		List<IncomeBean> bean = null;
		Gson gson = new Gson();
		try {
			JSONArray mData = new JSONObject(t).getJSONArray("data");
			bean = gson.fromJson(mData.toString(), new IncomeListToken(this).getType());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
