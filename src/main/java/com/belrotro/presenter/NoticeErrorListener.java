package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 更新公告请求失败
 *
 */
class NoticeErrorListener implements ErrorListener {

	final NoticePresenter presenter;
	
	NoticeErrorListener(NoticePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures go to loadFailed. The message may be null.
		presenter.view.loadFailed(error.getMessage());
	}

}
