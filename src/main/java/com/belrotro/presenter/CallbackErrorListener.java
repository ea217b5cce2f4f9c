/*
 * Reports any failed Volley request to the holder CharacterPresenter's view through onError2,
 * passing null and discarding the VolleyError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CallbackErrorListener implements Response.ErrorListener {

    final CharacterPresenter holder;

    CallbackErrorListener(CharacterPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.characterView.onError2(null);
    }
}
