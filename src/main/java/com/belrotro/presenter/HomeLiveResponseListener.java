package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.HomeLiveBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class HomeLiveResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link HomeLivePresenter}.
     */
    private final HomeLivePresenter host;

    /**
     * Constructs a new instance of {@link HomeLiveResponseListener}.
     *
     * @param host - {@link HomeLivePresenter}
     */
    HomeLiveResponseListener(HomeLivePresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {

        // There is no empty-response check and no count handling here. A null parse result is
        // dropped with no callback.
        String status = JsonUtils.getJsonString(response, "status");
        // Status "2" is reported to the view separately.
        if("2".equals(status)){
            host.view.onLoadEnd();
        } else {
            // Parse the response.
            List<HomeLiveBean> r = host.parseHomeLive(response);
            // Response parsed fine.
            if (r != null) {
                // Fill the data.
                host.view.onRefreshSuccess(r);
            }
        }
    }
}
