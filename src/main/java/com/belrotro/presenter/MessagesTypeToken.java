/*
 * Captures ArrayList<MessageBean> as a generic type, so FindDataLoader.parseMessages can pass
 * getType() to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

class MessagesTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<MessageBean>> {
	final FindDataLoader outer;

	MessagesTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
