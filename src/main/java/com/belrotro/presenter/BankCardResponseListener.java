/*
 * Handles the bank-card list reply unless checkTokenExpired returns true. An empty parsed list
 * calls onLoadEnd and a non-empty one calls onRefreshSuccess. A null list from a parse failure
 * does nothing.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.BankCardBean;

import java.util.List;

class BankCardResponseListener implements Response.Listener<String> {

	final BankCardPresenter presenter;

	BankCardResponseListener(BankCardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		if (!presenter.checkTokenExpired(result)) {
			List<BankCardBean> list = presenter.parseBankCards(result);
			if (list != null) {
				if (list.size() == 0) {
					presenter.view.onLoadEnd();
				} else {
					presenter.view.onRefreshSuccess(list);
				}
			}
		}
	}

}
