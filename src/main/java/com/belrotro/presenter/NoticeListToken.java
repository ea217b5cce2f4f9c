package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.NoticeListBean;

import java.util.ArrayList;

/**
 * Gson type token for `ArrayList<NoticeListBean>`. `parseNotices` uses it so that `fromJson`
 * builds a list of that element type.
 */
class NoticeListToken extends TypeToken<ArrayList<NoticeListBean>> {

	final NoticePresenter presenter;
	
	NoticeListToken(NoticePresenter presenter) {
		super();
		this.presenter = presenter;
	}

}
