package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.bean.ParticularBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class ParticularMoreListener implements Listener<String> {

	final CharAdapterPresenter presenter;

	ParticularMoreListener(CharAdapterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String json) {
		if (!TextUtils.isEmpty(json)) {

			String status = JsonUtils.getJsonString(json, "status");
			// Status "2" shows empty and "0" ends with no view call, while any other status is
			// parsed. An empty body does nothing, and a null parse result still reaches
			// onLoadMoreSuccess.
			if ("2".equals(status)) {
				presenter.particularView.onLoadEnd();
				return;
			}
			if ("0".equals(status)) {
				return;
			}

			List<ParticularBean> character = presenter.parseParticulars(json);
			List<ParticularBean> particulars = character;
			
			presenter.particularView.onLoadMoreSuccess(particulars);
		}
	}

}
