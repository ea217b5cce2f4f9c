/*
 * Runs on the background thread that SettingsPresenter.logout starts, and clears the stored user
 * and user info through their DAOs.
 */
package com.belrotro.presenter;

import com.belrotro.dao.UserDao;
import com.belrotro.dao.UserInfoDao;

class LogoutTask implements Runnable {

	final SettingsPresenter presenter;

	LogoutTask(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		UserDao.getInstance().clearUser(presenter.getActivity());
		UserInfoDao.getInstance().clearUserInfo(presenter.getActivity());
	}

}
