/*
 * Captures ArrayList<CharBean> as a generic type; FindDataLoader.parseChars passes getType() to
 * Gson to map the data array.
 */
package com.belrotro.presenter;

import com.belrotro.bean.CharBean;

import java.util.ArrayList;

class CharsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CharBean>> {
	final FindDataLoader outer;

	CharsTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
