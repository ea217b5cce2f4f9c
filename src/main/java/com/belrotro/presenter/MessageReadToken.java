package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

/**
 * Gson type token for `ArrayList<MessageBean>`. It holds the `MessageReadStatus` reference passed
 * in at construction.
 */
class MessageReadToken extends TypeToken<ArrayList<MessageBean>> {

	final MessageReadStatus presenter;
	
	MessageReadToken(MessageReadStatus presenter) {
		super();
		this.presenter = presenter;
	}

}
