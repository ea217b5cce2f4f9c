/*
 * Handles a successful notice response. Status "2" means there are no notices; otherwise the
 * parsed notices go to `loadSuccess`.
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.bean.NoticeListBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

/**
 * 更新公告请求成功
 *
 */
class NoticeListListener implements Listener<String> {

	final NoticePresenter presenter;
	
	NoticeListListener(NoticePresenter presenter) {
		this.presenter = presenter;
	}
	
	public void handleNotices(String t) {
		String s = JsonUtils.getJsonString(t, "status");
		// A status other than "2", including a missing one, falls through to parsing. A null parse
		// result calls no view method.
		if ("2".equals(s)) {
			presenter.view.loadEmpty();
		} else {
			List<NoticeListBean> n = presenter.parseNotices(t);
			if (n != null) {
				presenter.view.loadSuccess(n);
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleNotices(response);
	}
}
