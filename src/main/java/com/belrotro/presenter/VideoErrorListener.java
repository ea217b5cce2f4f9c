/*
 * Volley error callback for TeachVideoPresenter.loadVideos that passes the VolleyError's message
 * to the view's onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoErrorListener implements Response.ErrorListener {
    final TeachVideoPresenter presenter;

    VideoErrorListener(TeachVideoPresenter teachvideopresenter) {
        presenter = teachvideopresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        presenter.listener.onError2(volleyerror.getMessage());
    }
}
