package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.CharBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link CharPresenter}.
     */
    private final CharPresenter host;

    /**
     * Constructs a new instance of {@link CharResponseListener}.
     *
     * @param host - {@link CharPresenter}
     */
    CharResponseListener(CharPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Empty responses are ignored.
        if (!TextUtils.isEmpty(response)) {
            // Status "2" goes to onLoadEnd and nothing is parsed. Any other status, even a
            // missing one, is parsed as a list.
            String status = JsonUtils.getJsonString(response, "status");
            // Status "2" is reported to the view separately.
            if ("2".equals(status)) {
                host.view.onLoadEnd();
            } else {
                // Acquire the count.
                String c = JsonUtils.getJsonString(response, "count");
                // Parse the response.
                List<CharBean> r = host.parseCharList(response);
                // Response parsed fine.
                if (r != null) {
                    // The first object carries the count.
                    if (!r.isEmpty()) {
                        // The count is stored only on the first bean. An empty list carries no
                        // count.
                        CharBean b0 = r.get(0);
                        b0.setCount(c);
                    }
                    // Fill the data.
                    host.view.onRefreshSuccess(r);
                }
            }
        }
    }
}
