/*
 * Captures ArrayList<DemandBean> as a generic type, so FindDataLoader.parseDemands can hand the
 * full list type to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.DemandBean;

import java.util.ArrayList;

class FindDemandsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<DemandBean>> {
	final FindDataLoader outer;

	FindDemandsTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
