/*
 * Volley error listener for loading the teacher home data. It passes the error message to the
 * presenter's TeacherHomeView callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherHomeErrorListener implements Response.ErrorListener {

    TeacherHomeErrorListener(TeacherHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.callback.requestError(error.getMessage());
    }

    final TeacherHomePresenter owner;
}
