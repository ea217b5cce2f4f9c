package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.bean.CharBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharMoreListener implements  Listener<String> {

	final CharacterPresenter presenter;
	CharMoreListener(CharacterPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		if (!TextUtils.isEmpty(json)) {

			String status = JsonUtils.getJsonString(json, "status");
			// Status "2" shows empty and "0" ends with no view call. Other statuses are parsed,
			// and even a null list reaches onLoadMoreSuccess.
			if ("2".equals(status)) {
				presenter.characterView.onLoadEnd();
				return;
			}
			if ("0".equals(status)) {
				return;
			}

			List<CharBean> character = presenter.parseCharacters(json);
			List<CharBean> particulars = character;
			
			presenter.characterView.onLoadMoreSuccess(particulars);
		}
	}

}
