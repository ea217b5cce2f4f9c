package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.ToastUtil;

/**
 * Error listener that drops the Volley error details and always shows the same fixed toast on the
 * host's activity.
 */
class ToastErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link ToastErrorListener}.
     *
     * @param host - {@link FindDataLoader}
     */
    ToastErrorListener(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show2(host.getActivity(), "糟糕..网络不给力啊");
    }
}
