/*
 * Subclassing TypeToken captures ArrayList<FindAdBean> as a full generic type, so
 * FindDataLoader.parseAds can pass getType() to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.FindAdBean;

import java.util.ArrayList;

class AdsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<FindAdBean>> {
	final FindDataLoader outer;

	AdsTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
