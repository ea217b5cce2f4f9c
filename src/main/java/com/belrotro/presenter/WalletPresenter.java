/*
 * Loads and parses wallet records for a WalletView. The load path checks for an expired token and
 * ends in onRefreshSuccess, while the refresh path skips that check and ends in showWalletList.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.WalletBean;
import com.belrotro.inteface.WalletView;

import java.util.List;

import org.json.JSONObject;

public class WalletPresenter extends ActivityHelper {
	
	/**
	 * Package-private so the Wallet* listeners can call the view.
	 */
	WalletView walletView;
	
	public WalletPresenter(Activity activity , WalletView walletView) {
		super(activity);
		this.walletView = walletView;
	}
	
	/**
	 * The argument is used directly as the request URL.
	 */
	public void loadWallets(String userId){
		MyApplication.StringRequest(userId,new WalletLoadListener(this), new WalletLoadErrorListener(this));
	}
	
	public void refreshWallets(String url){
		MyApplication.StringRequest(url, new WalletRefreshListener(this), new WalletRefreshErrorListener(this));
	}
	
	/**
	 * Returns null on any failure, such as invalid JSON or a missing "data" array. An empty array
	 * gives an empty list, which the listeners treat as the end of data.
	 */
	public List<WalletBean>parseWallets(String json){
		Gson gson = new Gson();
		List<WalletBean>wallets = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			String dataStr = jsonObj.getJSONArray("data").toString();
			wallets = gson.fromJson(dataStr, new WalletListTypeToken(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wallets;
	}
}
