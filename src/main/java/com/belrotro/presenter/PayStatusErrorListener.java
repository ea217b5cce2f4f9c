/*
 * Shows a network-failure toast when the pay-status request fails; payView gets no isPay call in
 * that case.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belrotro.utils.ToastUtil;

class PayStatusErrorListener implements ErrorListener {

	final PayPresenter presenter;
	
	PayStatusErrorListener(PayPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		ToastUtil.show2(presenter.getActivity(), "糟糕..网络不给力啊");

	}

}
