/*
 * Reports a failed invite-record request to the view through onError2, passing only the Volley
 * error's message, which can be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteRecordErrorListener implements Response.ErrorListener {

    final InviteRecordPresenter presenter;

    InviteRecordErrorListener(InviteRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onError2(error.getMessage());
    }
}
