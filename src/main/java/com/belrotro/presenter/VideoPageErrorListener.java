/*
 * Volley error callback for TeachVideoPresenter.loadVideoPage that reports a failure as
 * onRefreshSuccess(null), the same call VideoPageListener makes for an unrecognised status.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoPageErrorListener implements Response.ErrorListener {
    final TeachVideoPresenter presenter;

    VideoPageErrorListener(TeachVideoPresenter teachvideopresenter) {
        presenter = teachvideopresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        presenter.listener.onRefreshSuccess(null);
    }
}
