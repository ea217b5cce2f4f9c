/*
 * Reports a failed teacher-list request to the view through onError2, passing the Volley error's
 * message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherErrorListener implements Response.ErrorListener {

    final TeacherPresenter presenter;

    TeacherErrorListener(TeacherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onError2(error.getMessage());
    }
}
