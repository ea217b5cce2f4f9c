/*
 * Volley success listener that parses the reply with DemandPresenter.parseDemandList and shows the
 * result through showDemandList, skipping a null result.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

class ListResponseListener implements Response.Listener {
	final DemandPresenter presenter;

	ListResponseListener(DemandPresenter presenter) {
		this.presenter = presenter;
	}

	public void handleList(String s) {
		List demands = this.presenter.parseDemandList(s);
		if (demands != null) {
			this.presenter.view.showDemandList(demands);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleList((String) response);
	}
}
