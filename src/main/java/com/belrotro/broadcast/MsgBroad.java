/*
 * Receiver that reads an int extra "msg" and a serializable list extra "data" from the intent and
 * hands both to its MsgListener, skipping the call when the listener is null.
 */
package com.belrotro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

public class MsgBroad  extends BroadcastReceiver{

	public static final String ACTION_MSG = "com.belrotro.broadcast.MsgBroad";
	
	
	private MsgListener listener;
	
	
	public MsgBroad(MsgListener listener){
		
		this.listener = listener;
	}
	
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Yields 0 when the intent carries no int "msg" extra.
		int msg = intent.getIntExtra("msg", 0);
		
		// Unchecked cast: a missing extra gives null, and an extra of another type fails with
		// ClassCastException.
		ArrayList<MessageBean> list = (ArrayList<MessageBean>) intent.getSerializableExtra("data");
		
		if(listener != null){
			listener.onMessages(msg,list);
		}
		
	}

}
