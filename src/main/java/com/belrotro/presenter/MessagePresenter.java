/*
 * Presenter for the message center. `requestMessages` and `requestMoreMessages` each send a string
 * request with their own pair of listeners. Both success listeners rely on `parseMessages` and
 * report through the shared `listView`.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.MessageBean;
import com.belrotro.inteface.GenericView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心业务处理Presenter
 *
 */
public class MessagePresenter extends ActivityHelper {

	GenericView<MessageBean> listView;
	
	public MessagePresenter(Activity activity, GenericView<MessageBean> view) {
		super(activity);
		this.listView = view;
	}
	/**
	 * 解析消息中心消息
	 */
	final ArrayList<MessageBean> parseMessages(String t) {
		// Returns null when the body is not a JSON object with a "data" array. The exception is
		// printed, not rethrown, and callers turn null into `onLoadEnd`.
		ArrayList<MessageBean> l = null;
		Gson g = new Gson();
		try {
			JSONArray mData = new JSONObject(t).getJSONArray("data");
			l = g.fromJson(mData.toString(), new MessageListToken(this).getType());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return l;
	}
	/**
	 * 发送消息列表的请求
	 */
	public void requestMessages(String url) {
		MyApplication.StringRequest(url, new MessageListListener(this), new MessageErrorListener2(this));
	}
	/**
	 * 发送像服务器读取更多消息的请求 用于上拉刷新
	 */
	public void requestMoreMessages(String url) {
		MyApplication.StringRequest(url, new MessageMoreListener(this), new MessageMoreErrorListener(this));
	}
}
