/*
 * Routes the demand list reply. Status "2" calls onLoadEnd. Otherwise the body is parsed and a
 * non-null list goes to onRefreshSuccess, so a parse failure produces no callback at all.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.DemandBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class DemandResponseListener2 implements Response.Listener<String> {

	final DemandPresenter2 presenter;

	DemandResponseListener2(DemandPresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		String status = JsonUtils.getJsonString(result, "status");
		if ("2".equals(status)) {
			presenter.view.onLoadEnd();
		} else {
			List<DemandBean> list = presenter.parseDemands(result);
			if (list != null) {
				presenter.view.onRefreshSuccess(list);
			}
		}
	}

}
