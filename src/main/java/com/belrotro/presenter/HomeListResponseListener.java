package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.HomeListBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class HomeListResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link HomeListPresenter}.
     */
    private final HomeListPresenter host;

    /**
     * Constructs a new instance of {@link HomeListResponseListener}.
     *
     * @param host - {@link HomeListPresenter}
     */
    HomeListResponseListener(HomeListPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {

        // Empty responses are not filtered here. If the status is not "2", parsing fails and no
        // callback fires.
        String status = JsonUtils.getJsonString(response, "status");
        // Status "2" is reported to the view separately.
        if ("2".equals(status)) {
            host.view.onLoadEnd();
        } else {
            // Parse the response.
            List<HomeListBean> r = host.parseHomeList(response);
            // Response parsed fine.
            if (r != null) {
                // Acquire the count.
                String c = JsonUtils.getJsonString(response, "count");
                // We use the first object to store the count info.
                if (!r.isEmpty()) {
                    // The count is attached only to the first bean. For an empty list it is
                    // dropped.
                    HomeListBean b0 = r.get(0);
                    b0.setCount(c);
                }
                // Fill the data.
                host.view.onRefreshSuccess(r);
            }
        }
    }
}
