package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ParticularMoreErrorListener implements ErrorListener {


	final CharAdapterPresenter presenter;
	
	ParticularMoreErrorListener(CharAdapterPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		// A failed page is reported through onRefreshSuccess with null rather than onError2, so
		// the view must accept null.
		presenter.particularView.onRefreshSuccess(null);

	}

}
