package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 刷新收入数据失败
 * 
 *
 */
class IncomeErrorListener implements ErrorListener {

	final IncomePresenter presenter;
	
	IncomeErrorListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Refresh failures go to loadFailed. The message may be null.
		presenter.view.loadFailed(error.getMessage());
	}

}
