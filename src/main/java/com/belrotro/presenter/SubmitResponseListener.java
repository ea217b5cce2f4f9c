/*
 * Handles the bank-card submit reply by status. "1" toasts the server msg and asks the view to
 * refresh its cards. "0" only toasts msg. Any other or missing status shows nothing.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

class SubmitResponseListener implements Response.Listener<String> {

	final BankCardPresenter presenter;

	SubmitResponseListener(BankCardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		String status = JsonUtils.getJsonString(result, "status");
		if (status != null && "1".equals(status)) {	
			ToastUtil.show2(presenter.getActivity(), JsonUtils.getJsonString(result, "msg"));
			presenter.view.refreshBankCards();
		}
		if (status != null && "0".equals(status)) {
			ToastUtil.show2(presenter.getActivity(), JsonUtils.getJsonString(result, "msg"));
		}
	}

}
