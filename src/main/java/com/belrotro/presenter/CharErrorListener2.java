/*
 * Volley error callback for CharPresenter2.loadChars; it passes the error message to the char
 * view's onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CharErrorListener2 implements Response.ErrorListener {

	final CharPresenter2 presenter;

	CharErrorListener2(CharPresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError2(error.getMessage());
	}
}
