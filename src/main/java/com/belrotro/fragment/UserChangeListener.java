/*
 * On login, resets CharacterFragment to page 1, reloads its user from the application and takes
 * the access token, using "" when no user is stored. needReload is set just before its check, so
 * requestData always runs.
 */
package com.belrotro.fragment;

import com.belrotro.broadcast.LoginListener;

class UserChangeListener implements LoginListener {
	final CharacterFragment fragment;

	UserChangeListener(CharacterFragment characterfragment) {
		fragment = characterfragment;
	}

	@Override
	public void onLogin() {
		fragment.needReload = true;
		fragment.page = 1;
		fragment.userBean = fragment.app.getUserBean();
		if (fragment.userBean != null) {
			fragment.accessToken = fragment.userBean.getAccess_token();
		} else {
			fragment.accessToken = "";
		}
		if (fragment.needReload) {
			fragment.requestData();
		}
	}
}
