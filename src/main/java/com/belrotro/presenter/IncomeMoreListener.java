package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.IncomeBean;

import java.util.List;

/**
 * 上拉刷新
 * 
 *
 */
class IncomeMoreListener implements Listener<String> {

	final IncomePresenter presenter;
	
	IncomeMoreListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void handleMore(String t) {
		// There is no expiry check here. A body that fails to parse ends loading like an empty page.
		List<IncomeBean> list = presenter.parseIncome(t);
		if (list != null) {
			if (list.size() == 0) {
				presenter.view.loadEmpty();
			} else {
				presenter.view.loadMoreSuccess(list);
			}
		} else {
			presenter.view.loadEmpty();
		}
	}

	@Override
	public void onResponse(String response) {
		handleMore(response);
	}
}
