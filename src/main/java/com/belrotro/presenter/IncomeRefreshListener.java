/*
 * Handles a successful income refresh response, following the same steps as the income load
 * listener. A non-empty list goes to `showIncomeList`.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.IncomeBean;

import java.util.List;

class IncomeRefreshListener implements Listener<String> {

	final IncomePresenter presenter;
	
	IncomeRefreshListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * An expired token takes priority over parsing. A null parse result leaves the view untouched.
	 */
	public void handleRefresh(String t) {
		boolean expired = presenter.checkTokenExpired(t);
		if (expired) {//token过期
			presenter.view.reload();
		} else {
			List<IncomeBean> list = presenter.parseIncome(t);
			if (list != null) {
				if (list.size() == 0) {
					presenter.view.loadEmpty();
				} else {
					presenter.view.showIncomeList(list);
				}
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleRefresh(response);
	}
}
