/*
 * Handles a refreshed wallet list with no token check. A null parse result does nothing, an empty
 * list calls onLoadEnd, and any other list goes to showWalletList.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.WalletBean;

import java.util.List;

class WalletRefreshListener implements Listener<String> {

	final WalletPresenter presenter;
	
	WalletRefreshListener(WalletPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		List<WalletBean>wallets = presenter.parseWallets(json);
		if(wallets == null){
			return;
		}
			if(wallets.size() == 0){
				presenter.walletView.onLoadEnd();
			}else{
				presenter.walletView.showWalletList(wallets);
			}
	}

}
