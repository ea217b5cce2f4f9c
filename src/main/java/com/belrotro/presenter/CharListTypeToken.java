/*
 * Gson type token for ArrayList<CharBean>, so that parseCharacters can deserialize the "data"
 * array with its element type intact.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.CharBean;

import java.util.ArrayList;

class CharListTypeToken extends TypeToken<ArrayList<CharBean>>  {

	final CharacterPresenter presenter;
	
	CharListTypeToken(CharacterPresenter presenter){
		this.presenter = presenter;
	}
}
