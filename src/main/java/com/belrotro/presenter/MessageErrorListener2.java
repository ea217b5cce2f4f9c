/*
 * Routes a failed message-list request to the view's `onError2` with the Volley error message,
 * which can be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 消息中心消息刷新请求失败
 *
 */
class MessageErrorListener2 implements ErrorListener {

	final MessagePresenter presenter;
	
	MessageErrorListener2(MessagePresenter p) {
		this.presenter = p;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.listView.onError2(error.getMessage());
	}

}
