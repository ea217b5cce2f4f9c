/*
 * On a failed version check this only shows a network-error toast on the settings activity; the
 * VersionCallback view is not called.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.ToastUtil;

class CheckVersionErrorListener implements Response.ErrorListener {

	final SettingsPresenter presenter;

	CheckVersionErrorListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show2(presenter.getActivity(), "糟糕..网络不给力啊");
	}

}
