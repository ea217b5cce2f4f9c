/*
 * Volley error callback that passes the failure's message on to the owning AppHelper's
 * userInfoCallback through requestError, and does nothing else.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CallbackErrorListener2 implements Response.ErrorListener {
    final AppHelper owner;

    CallbackErrorListener2(AppHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.userInfoCallback.requestError(error.getMessage());
    }
}
