/*
 * Handles a successful income load response. A body that `checkTokenExpired` flags makes the view
 * reload. Otherwise the parsed list goes to `loadEmpty` or `loadSuccess`.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.IncomeBean;

import java.util.List;

/**
 * 刷新收入数据成功
 *
 */
class IncomeListListener implements Listener<String> {

	final IncomePresenter presenter;
	
	IncomeListListener(IncomePresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * The token check runs before parsing. When `parseIncome` returns null, no view method is
	 * called.
	 */
	public void handleIncome(String t) {
		boolean expired = presenter.checkTokenExpired(t);
		if (expired) {//token过期
			presenter.view.reload();
		} else {
			List<IncomeBean> list = presenter.parseIncome(t);
			if (list != null) {
				if (list.size() == 0) {
					presenter.view.loadEmpty();
				} else {
					presenter.view.loadSuccess(list);
				}
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleIncome(response);
	}
}
