package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.HomeListBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class HomeListStatusListener implements Response.Listener<String> {

    /**
     * The owning {@link HomeListPresenter}.
     */
    private final HomeListPresenter host;

    /**
     * Constructs a new instance of {@link HomeListStatusListener}.
     *
     * @param host - {@link HomeListPresenter}
     */
    HomeListStatusListener(HomeListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Empty responses are ignored.
        if (!TextUtils.isEmpty(response)) {
            // Status "2" gets no separate handling here; every status other than "1" reports
            // onRefreshSuccess(null). With status "1", a failed parse passes null to onLoadMoreSuccess.
            String status = JsonUtils.getJsonString(response, "status");
            // Status "1" carries the status data.
            if("1".equals(status)){
                // Parse the response.
                List<HomeListBean> r = host.parseHomeList(response);
                // Fill the data.
                host.view.onLoadMoreSuccess(r);
            }
            // Any other status: set empty info.
            else {
                host.view.onRefreshSuccess(null);
            }
        }
    }
}
