/*
 * Volley error callback for FindTeacherPresenter.loadTeachers; it hands the error message to the
 * teacher view's onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindTeacherErrorListener implements Response.ErrorListener {

	final FindTeacherPresenter presenter;

	FindTeacherErrorListener(FindTeacherPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError2(error.getMessage());
	}
}
