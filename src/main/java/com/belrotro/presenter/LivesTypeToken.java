/*
 * Captures ArrayList<FindLiveBean> as a generic type, so FindDataLoader.parseLives can pass
 * getType() to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.FindLiveBean;

import java.util.ArrayList;

class LivesTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<FindLiveBean>> {
	final FindDataLoader outer;

	LivesTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
