/*
 * Callback that MsgBroad calls with the int and list read from one intent; data is null when that
 * extra was absent.
 */
package com.belrotro.broadcast;

import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

/**
 * 消息的接口
 */
public interface MsgListener {

	
	void onMessages(int msg,ArrayList<MessageBean> data);
	
}
