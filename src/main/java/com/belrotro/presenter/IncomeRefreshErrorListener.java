package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class IncomeRefreshErrorListener implements ErrorListener {

	final IncomePresenter presenter;
	
	IncomeRefreshErrorListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures go to loadFailed. The message may be null.
		presenter.view.loadFailed(error.getMessage());
	}

}
