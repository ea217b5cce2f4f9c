/*
 * Gson type token for ArrayList<BankCardBean>, so parseBankCards can hand Gson the full generic
 * list type at runtime.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.BankCardBean;

import java.util.ArrayList;

class BankCardListType extends TypeToken<ArrayList<BankCardBean>> {

	final BankCardPresenter presenter;

	BankCardListType(BankCardPresenter presenter) {
		this.presenter = presenter;
	}

}
