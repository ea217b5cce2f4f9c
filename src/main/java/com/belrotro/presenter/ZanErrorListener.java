/*
 * Forwards a failed like request to the view's onLoadError with the Volley message, which may be
 * null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ZanErrorListener implements ErrorListener {

	final ZanPresenter presenter;
	
	ZanErrorListener(ZanPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		presenter.zanView.onLoadError(err.getMessage());

	}

}
