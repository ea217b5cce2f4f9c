/*
 * Handles a successful message-list refresh. It checks for an expired token, then for status "1",
 * then parses, and passes a non-empty list to `onRefreshSuccess`.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.bean.MessageBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

/**
 * 消息中心消息刷新请求成功
 * 
 *
 */
class MessageListListener implements Listener<String> {

	final MessagePresenter presenter;
	
	MessageListListener(MessagePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void handleMessages(String t) {
		// An empty or null body is ignored, and no view method runs.
		if (!TextUtils.isEmpty(t)) {
			boolean expired = presenter.checkTokenExpired(t);
			if (expired) {//token过期
				presenter.listView.reload();
			} else {
				String jsonStatus = JsonUtils.getJsonString(t, "status");
				// Any status other than "1", and a null or empty parse result, all end loading
				// through `onLoadEnd`.
				if ("1".equals(jsonStatus)) {
					List<MessageBean> mList = presenter.parseMessages(t);
					if (mList == null) {
						presenter.listView.onLoadEnd();
					} else if (mList.size() == 0) {
						presenter.listView.onLoadEnd();
					} else {
						presenter.listView.onRefreshSuccess(mList);
					}
				} else {
					presenter.listView.onLoadEnd();
				}
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleMessages(response);
	}
}
