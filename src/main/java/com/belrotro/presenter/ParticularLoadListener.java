package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.ParticularBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class ParticularLoadListener implements Listener<String>{

	final CharAdapterPresenter presenter;

	ParticularLoadListener(CharAdapterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String json) {
		
		String status = JsonUtils.getJsonString(json, "status");
		// Status "2" shows empty. Any other status is parsed, and even a null result is passed to
		// onRefreshSuccess.
		if("2".equals(status)){
			presenter.particularView.onLoadEnd();
			return;
		}
		
		List<ParticularBean>particulars = presenter.parseParticulars(json);
		presenter.particularView.onRefreshSuccess(particulars);
	}
}
