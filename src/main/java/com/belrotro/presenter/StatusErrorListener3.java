/*
 * Volley error listener for TeacherHomePresenter's status submission. It passes the error message
 * to the presenter's TeacherHomeView callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StatusErrorListener3 implements Response.ErrorListener {

    StatusErrorListener3(TeacherHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.callback.requestError(error.getMessage());
    }

    final TeacherHomePresenter owner;
}
