/*
 * Volley error listener for StatusPresenter3 requests. It ignores the error's details and only
 * shows a fixed network-failure toast on the owner's activity.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.ToastUtil;

class NetworkErrorListener implements Response.ErrorListener {

    NetworkErrorListener(StatusPresenter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show2(owner.getActivity(), "糟糕..网络不给力啊");
    }

    final StatusPresenter3 owner;
}
