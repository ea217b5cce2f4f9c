/*
 * Parses a user-info response into `UserInfoBean` and passes it to `showUserInfo`. A null parse
 * result leaves the view unchanged.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.UserInfoBean;

/**
 * 普通用户信息请求成功
 *
 */
class UserInfoListener2 implements Listener<String> {

	final MinePresenter presenter;
	
	UserInfoListener2(MinePresenter presenter) {
		this.presenter = presenter;
	}	
	
	public void handleUserInfo(String t) {
		UserInfoBean u = presenter.parseUserInfo(t);
		if (u != null) {
			presenter.view.showUserInfo(u);
		}
	}

	@Override
	public void onResponse(String response) {
		handleUserInfo(response);
	}
}
