/*
 * Volley error listener for requests made through AppHelper that drops every failure without
 * telling the owner or the user.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {

    IgnoreErrorListener(AppHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    final AppHelper owner;
}
