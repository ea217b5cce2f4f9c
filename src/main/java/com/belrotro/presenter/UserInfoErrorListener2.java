/*
 * Sends the error message of a failed user-info request, possibly null, to `onError`, the same
 * view method the teacher-info failure uses.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 普通用户信息请求失败
 *
 */
class UserInfoErrorListener2 implements ErrorListener {

	final MinePresenter presenter;
	
	UserInfoErrorListener2(MinePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError(error.getMessage());
	}

}
