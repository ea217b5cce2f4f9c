/*
 * Gson type token for ArrayList<WalletBean>, so that parseWallets can deserialize the "data"
 * array.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.WalletBean;

import java.util.ArrayList;

class WalletListTypeToken extends TypeToken<ArrayList<WalletBean>> {

	final WalletPresenter presenter;
	
	WalletListTypeToken(WalletPresenter presenter){
		this.presenter = presenter;
	}
}
