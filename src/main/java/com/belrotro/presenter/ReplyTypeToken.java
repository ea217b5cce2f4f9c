/*
 * Captures ArrayList<DemandReBean> as a generic type, so DemandReplyLoader.parseReplies can pass
 * getType() to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.DemandReBean;

import java.util.ArrayList;

class ReplyTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<DemandReBean>> {
	final DemandReplyLoader outer;

	ReplyTypeToken(DemandReplyLoader demandReplyLoader) {
		this.outer = demandReplyLoader;
	}
}
