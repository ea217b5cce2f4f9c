/*
 * Handles the student list reply. When checkTokenExpired returns true, the view is asked to
 * reload. Otherwise an empty parsed list ends loading, a non-empty one refreshes the view, and
 * null does nothing.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.StudentBean;

import java.util.List;

class StudentResponseListener implements Response.Listener<String> {

	final StudentPresenter presenter;

	StudentResponseListener(StudentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		if (presenter.checkTokenExpired(result)) {
			presenter.view.reload();
		} else {
			List<StudentBean> list = presenter.parseStudents(result);
			if (list != null) {
				if (list.size() == 0) {
					presenter.view.onLoadEnd();
				} else {
					presenter.view.onRefreshSuccess(list);
				}
			}
		}
	}

}
