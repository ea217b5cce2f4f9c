/*
 * Extracts the "rate_money" field and passes it to the view. It returns early, with no callback at
 * all, when checkTokenExpired reports an expired token.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class RateMoneyListener implements Response.Listener<String> {

    final SimplePresenter presenter;

    RateMoneyListener(SimplePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleRateMoney(String response) {
        if (presenter.checkTokenExpired(response)) return;
        String rateMoney = JsonUtils.getJsonString(response, "rate_money");
        // A null value is not forwarded.
        if (rateMoney != null) {
            presenter.view.requestComplete(rateMoney);
        }
    }

    @Override
    public void onResponse(String response) {
        handleRateMoney(response);
    }
}
