/*
 * Reports a failed first-page particular request to the view through onError2 with the Volley
 * message, which may be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ParticularLoadErrorListener implements ErrorListener {

	final CharAdapterPresenter presenter;
	
	ParticularLoadErrorListener(CharAdapterPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		presenter.particularView.onError2(err.getMessage());

	}

}
