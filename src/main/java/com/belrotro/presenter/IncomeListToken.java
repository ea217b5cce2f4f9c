/*
 * Gson type token for `ArrayList<IncomeBean>`. Subclassing lets `getType()` keep the generic
 * element type at runtime.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.IncomeBean;

import java.util.ArrayList;

class IncomeListToken extends TypeToken<ArrayList<IncomeBean>> {

	final IncomePresenter presenter;
	
	IncomeListToken(IncomePresenter p) {
		super();
		this.presenter = p;
	}

}
