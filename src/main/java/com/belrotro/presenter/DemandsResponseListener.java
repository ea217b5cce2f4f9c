/*
 * Success path of DemandLoader.loadDemandPage, which either ends the list or refreshes it with the
 * parsed demands.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class DemandsResponseListener implements Response.Listener {
	final DemandLoader presenter;

	DemandsResponseListener(DemandLoader demandLoader) {
		this.presenter = demandLoader;
	}

	public void handleDemands(String response) {
		if ("2".equals(JsonUtils.getJsonString(response, "status"))) {
			presenter.callback.onLoadEnd();
		} else {
			// parseDemands yields null unless status is "1", so, for example, status "0" leaves
			// demands null and shows nothing.
			presenter.demands = presenter.parseDemands(response);
			if (presenter.demands != null)
				presenter.callback.onRefreshSuccess(presenter.demands);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleDemands((String) response);
	}
}
