/*
 * Forwards a failed character-list request to the view's onError2 with the Volley error message,
 * which can be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CharLoadErrorListener implements ErrorListener {

	final CharacterPresenter presenter;
	
	CharLoadErrorListener(CharacterPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError err) {
		
		presenter.characterView.onError2(err.getMessage());
		
	}
}
