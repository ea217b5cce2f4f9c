/*
 * Volley error callback for BankCardPresenter.loadBankCards; it passes the error message to the
 * bank-card view through onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankCardErrorListener implements Response.ErrorListener {

	final BankCardPresenter presenter;

	BankCardErrorListener(BankCardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError2(error.getMessage());
	}
}
