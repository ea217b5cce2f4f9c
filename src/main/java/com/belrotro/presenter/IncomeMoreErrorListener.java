package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 上拉刷新
 *
 */
class IncomeMoreErrorListener implements ErrorListener {

	final IncomePresenter presenter;
	
	IncomeMoreErrorListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Load-more failures go to loadFailed. The message may be null.
		presenter.view.loadFailed(error.getMessage());
	}

}
