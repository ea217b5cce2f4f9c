/*
 * Volley string request that sends a fixed parameter map as the form body.
 * MyApplication.StringRequestPost builds it with POST and puts it on the shared queue.
 */
package com.belrotro.application;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class MapPostRequest extends StringRequest {
    private final Map params;

    MapPostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    // POST 请求的参数
    @Override
    protected Map<String, String> getParams() {
        return params;
    }

}
