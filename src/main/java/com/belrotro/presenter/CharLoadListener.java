/*
 * Handles the first page of the character list. Status "2" tells the view the list has ended, any
 * other status is parsed, and a null parse result makes no view call.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.CharBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharLoadListener implements Listener<String> {
	
	final CharacterPresenter presenter;
	
	CharLoadListener(CharacterPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		String status = JsonUtils.getJsonString(json, "status");
		if("2".equals(status)){
			presenter.characterView.onLoadEnd();
		}else {
			List<CharBean>characters = presenter.parseCharacters(json);
			if(characters!=null){
				presenter.characterView.onRefreshSuccess(characters);
			}
		}
	}
}
