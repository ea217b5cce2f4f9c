package com.belrotro.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrotro.bean.MessageBean;
import com.belrotro.utils.SharedPrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保存和获取消息中心已读未读消息记录
 *
 */
public class MessageReadStatus {

	private Context context;
	/**
	 * Keys used: "msg" holds the last raw response, "read_msg" the read mark, and "read_msg_count"
	 * the unread count.
	 */
	private SharedPrefsHelper preferences = SharedPrefsHelper.getInstance();
	
	public MessageReadStatus(Context context) {
		this.context = context;
	}
	
	/**
	 * 比较两次消息记录，得出未读消息个数
	 */
	private void countUnread(ArrayList<MessageBean> nList, ArrayList<MessageBean> oList) {
		int unreadCount = 0;
		for (int j = 0; j < nList.size(); j++) {
			String newId = nList.get(j).getId();
			boolean isUnread = true;
			for (int k = 0; k < oList.size(); k++) {
				String oldId = oList.get(k).getId();
				// Ids are compared with equals, so every new message needs a non-null id.
				if (newId.equals(oldId)) {
					isUnread = false;
					break;
				}
			}
			if (isUnread) {
				unreadCount++;
			}
		}
		preferences.put(context, "read_msg_count", unreadCount);
	}
	/**
	 * 解析消息中心消息
	 */
	private ArrayList<MessageBean> parseMessages(String t) {
		ArrayList<MessageBean> l = null;
		Gson g = new Gson();
		try {
			JSONArray mData = new JSONObject(t).getJSONArray("data");
			l = g.fromJson(mData.toString(), new MessageReadToken(this).getType());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return l;
	}
	/**
	 * 标记已读
	 */
	public void markRead() {
		// Only the value "r" counts as read in checkNewMessages.
		preferences.put(context, "read_msg", "r");
	}
	
	/**
	 * 保存消息记录
	 */
	public void saveMessages(String msg) {
		// Empty text is never stored, so the previously saved record is kept.
		if (!TextUtils.isEmpty(msg)) {
			preferences.put(context, "msg", msg);
		}
	}
	/**
	 * 获取本地保存的消息记录
	 */
	public String loadMessages() {
		String msg = preferences.getString(context, "msg");
		return msg;
	}
	
	/**
	 * 比较新消息和已保存的消息
	 * @return 是否已读 true-已读
	 */
	public boolean checkNewMessages(String m) {
		String oldMsg = loadMessages();
		ArrayList<MessageBean> nList = parseMessages(m);
		if (oldMsg == null && nList != null) {//第一次使用消息中心
			preferences.put(context, "read_msg_count", nList.size());
			saveMessages(m);
			return false;
		}
		ArrayList<MessageBean> oList = parseMessages(oldMsg);
		// This compares raw text, so any textual difference goes through countUnread and returns
		// false.
		if (oldMsg.equals(m)) {
			String read = preferences.getString(context, "read_msg");
			// When nothing changed, the count is set to the whole saved list size, not to zero.
			preferences.put(context, "read_msg_count", oList.size());
			return read != null && "r".equals(read);
		}
		countUnread(nList, oList);
		saveMessages(m);
		return false;
	}
}
