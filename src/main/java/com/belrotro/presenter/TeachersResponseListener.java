/*
 * Success listener used by FindDataLoader.loadChars: it parses teachers and shows them through
 * showRecommendTeachers, skipping a null parse result.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

class TeachersResponseListener implements Response.Listener {
	final FindDataLoader presenter;

	TeachersResponseListener(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	public void handleTeachers(String s) {
		List teachers = this.presenter.parseTeachers(s);
		if (teachers != null) {
			this.presenter.callback.showRecommendTeachers(teachers);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleTeachers((String) response);
	}
}
