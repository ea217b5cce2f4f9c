/*
 * Routes the teacher list reply. Status "2" calls onLoadEnd. Any other status is parsed, and only
 * a non-null list reaches onRefreshSuccess, so a parse failure produces no view callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class FindTeacherResponseListener implements Response.Listener<String> {

	final FindTeacherPresenter presenter;

	FindTeacherResponseListener(FindTeacherPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		String status = JsonUtils.getJsonString(result, "status");
		if ("2".equals(status)) {
			presenter.view.onLoadEnd();
		} else {
			List<FindTeacherBean> list = presenter.parseTeachers(result);
			if (list != null) {
				presenter.view.onRefreshSuccess(list);
			}
		}
	}

}
