package com.belrotro.presenter;

import com.belrotro.bean.DemandBean;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<DemandBean>, used by parseDemands.
 */
class DemandsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<DemandBean>> {
	final DemandLoader outer;

	DemandsTypeToken(DemandLoader demandLoader) {
		this.outer = demandLoader;
	}
}
