/*
 * Handles the first wallet page. An expired token stops processing and a null parse result is
 * ignored; otherwise an empty list calls onLoadEnd and a non-empty one onRefreshSuccess.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.WalletBean;

import java.util.List;

class WalletLoadListener implements Listener<String>{
	
	final WalletPresenter presenter;
	
	WalletLoadListener(WalletPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		if(presenter.checkTokenExpired(json)){
			return;
		}
		
		List<WalletBean>wallets = presenter.parseWallets(json);
		if(wallets!=null){
			if(wallets.size() == 0){
				presenter.walletView.onLoadEnd();
			}else{
				presenter.walletView.onRefreshSuccess(wallets);
			}
		}
	}
}
