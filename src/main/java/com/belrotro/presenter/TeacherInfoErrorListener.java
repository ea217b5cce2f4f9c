/*
 * Sends the error message of a failed teacher-info request, which may be null, to the view's
 * `onError`.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 获取先锋老师基本信息失败
 *
 */
class TeacherInfoErrorListener implements ErrorListener {

	final MinePresenter presenter;
	
	TeacherInfoErrorListener(MinePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError(error.getMessage());
	}

}
