/*
 * Gson type token for ArrayList<CharBean>, used by parseChars to deserialize the data array.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.CharBean;

import java.util.ArrayList;

class CharListType2 extends TypeToken<ArrayList<CharBean>> {

	final CharPresenter2 presenter;

	CharListType2(CharPresenter2 presenter) {
		this.presenter = presenter;
	}

}
