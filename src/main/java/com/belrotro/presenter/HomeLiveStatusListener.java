package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.HomeLiveBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class HomeLiveStatusListener implements Response.Listener<String> {

    /**
     * The owning {@link HomeLivePresenter}.
     */
    private final HomeLivePresenter host;

    /**
     * Constructs a new instance of {@link HomeLiveStatusListener}.
     *
     * @param host - {@link HomeLivePresenter}
     */
    HomeLiveStatusListener(HomeLivePresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Empty responses are ignored.
        if (!TextUtils.isEmpty(response)) {
            // Only statuses "2" and "1" are handled. Other statuses and empty responses report
            // nothing. With status "1", a failed parse passes null to onLoadMoreSuccess.
            String status = JsonUtils.getJsonString(response, "status");
            // Status "2" is reported to the view separately.
            if("2".equals(status)){
                host.view.onLoadEnd();
            }
            // Status "1" carries the status data.
            else if("1".equals(status)){
                // Parse the response.
                List<HomeLiveBean> r = host.parseHomeLive(response);
                // Fill the data.
                host.view.onLoadMoreSuccess(r);
            }
        }
    }
}
