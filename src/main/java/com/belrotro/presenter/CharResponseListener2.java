/*
 * Handles the char list reply. A status of "2" tells the view that loading has ended. Any other
 * status, or none, is parsed, and a non-null list goes to onRefreshSuccess.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.CharBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharResponseListener2 implements Response.Listener<String> {

	final CharPresenter2 presenter;

	CharResponseListener2(CharPresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		String status = JsonUtils.getJsonString(result, "status");
		if ("2".equals(status)) {
			presenter.view.onLoadEnd();
		} else {
			List<CharBean> list = presenter.parseChars(result);
			if (list != null) {
				presenter.view.onRefreshSuccess(list);
			}
		}
	}

}
