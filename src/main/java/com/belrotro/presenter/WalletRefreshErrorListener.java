/*
 * Reports a failed wallet refresh to the view's onError2 with the Volley message, which may be
 * null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WalletRefreshErrorListener implements ErrorListener {

	final WalletPresenter presenter;
	
	WalletRefreshErrorListener(WalletPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		presenter.walletView.onError2(err.getMessage());
		
	}

}
