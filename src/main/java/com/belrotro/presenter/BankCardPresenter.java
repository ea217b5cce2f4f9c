/*
 * Starts three Volley string requests for the bank-card screen and parses the card list JSON they
 * return. Each request has its own success and error listener, and those listeners report back
 * through the shared view field.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.BankCardBean;
import com.belrotro.inteface.BankCardView;

import java.util.List;

import org.json.JSONObject;

public class BankCardPresenter extends ActivityHelper {

	/**
	 * Package-private so the listener classes in this package can call the screen directly.
	 */
	BankCardView view;

	public BankCardPresenter(Activity activity, BankCardView view) {
		super(activity);
		this.view = view;
	}

	public void loadBankCards(String url) {
		MyApplication.StringRequest(url, new BankCardResponseListener(this),
				new BankCardErrorListener(this));
	}

	public void sendVerifyCode(String url) {
		MyApplication.StringRequest(url, new VerifyCodeResponseListener(this),
				new VerifyCodeErrorListener(this));
	}

	public void submitBankCard(String url) {
		MyApplication.StringRequest(url, new SubmitResponseListener(this),
				new SubmitErrorListener(this));
	}

	/**
	 * Takes the top-level data array and serializes it again so Gson can map it. Bad JSON, a
	 * missing array or a type mismatch all yield null rather than an empty list, and
	 * BankCardResponseListener ignores a null list.
	 */
	public List<BankCardBean> parseBankCards(String json) {
		Gson gson = new Gson();
		List<BankCardBean> list = null;
		try {
			String cards = new JSONObject(json).getJSONArray("data")
					.toString();
			list = gson.fromJson(cards, new BankCardListType(
					this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
