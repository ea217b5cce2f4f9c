/*
 * Parses a teacher-info response and shows it on the view. When `parseTeacherInfo` returns null,
 * the view is not called at all.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.TeacherInfoBean;

/**
 * 获取先锋老师基本信息成功
 *
 */
class TeacherInfoListener implements Listener<String> {

	final MinePresenter presenter;
	
	TeacherInfoListener(MinePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void handleTeacherInfo(String t) {
		TeacherInfoBean b = presenter.parseTeacherInfo(t);
		if (b != null) {
			presenter.view.showTeacherInfo(b);
		}
	}

	@Override
	public void onResponse(String response) {
		handleTeacherInfo(response);
	}
}
