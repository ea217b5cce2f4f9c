/*
 * Gson type token for ArrayList<ParticularBean>, so that parseParticulars keeps the list's element
 * type when deserializing.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.ParticularBean;

import java.util.ArrayList;

class ParticularListTypeToken extends TypeToken<ArrayList<ParticularBean>>{
	
	final CharAdapterPresenter presenter;
	
	ParticularListTypeToken(CharAdapterPresenter presenter){
		this.presenter = presenter;
	}
}
