/*
 * Shows a fixed code-sent toast for any successful verify-code reply, without reading the body's
 * status or message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.ToastUtil;

class VerifyCodeResponseListener implements Response.Listener<String> {

	final BankCardPresenter presenter;

	VerifyCodeResponseListener(BankCardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		ToastUtil.show2(presenter.getActivity(), "验证码已经发送");
	}

}
