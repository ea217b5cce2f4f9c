package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.CharBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharStatusResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link CharPresenter}.
     */
    private final CharPresenter host;

    /**
     * Constructs a new instance of {@link CharStatusResponseListener}.
     *
     * @param host - {@link CharPresenter}
     */
    CharStatusResponseListener(CharPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Empty responses are ignored.
        if (!TextUtils.isEmpty(response)) {
            // Statuses "2" and "1" are checked separately. Any other status, or an empty response,
            // reports nothing. With status "1", a failed parse passes null to onLoadMoreSuccess.
            String status = JsonUtils.getJsonString(response, "status");
            // Status "2" is reported to the view separately.
            if("2".equals(status)){
                host.view.onLoadEnd();
            }
            // Status "1" carries the status data.
            if("1".equals(status)){
                // Parse the response.
                List<CharBean> r = host.parseCharList(response);
                // Fill the data.
                host.view.onLoadMoreSuccess(r);
            }
        }
    }
}
