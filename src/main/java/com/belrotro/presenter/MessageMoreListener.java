/*
 * Handles a successful load-more message response. An empty body is ignored, and a non-empty
 * parsed list is appended through `onLoadMoreSuccess`.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.bean.MessageBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

/**
 * 消息中心上拉加载
 *
 */
class MessageMoreListener implements Listener<String> {

	final MessagePresenter presenter;
	
	MessageMoreListener(MessagePresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * There is no token-expiry check on this path, and a status other than "1" ends loading.
	 */
	public void handleMoreMessages(String t) {
		if (!TextUtils.isEmpty(t)) {
			String jsonStatus = JsonUtils.getJsonString(t, "status");
			if ("1".equals(jsonStatus)) {
				// A null result from `parseMessages` (bad JSON or no "data" array) ends loading
				// the same way an empty list does.
				List<MessageBean> mList = presenter.parseMessages(t);
				if (mList == null) {
					presenter.listView.onLoadEnd();
				} else if (mList.size() == 0) {
					presenter.listView.onLoadEnd();
				} else {
					presenter.listView.onLoadMoreSuccess(mList);
				}
			} else {
				presenter.listView.onLoadEnd();
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleMoreMessages(response);
	}
}
