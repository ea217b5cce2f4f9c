/*
 * Receiver that ignores the intent's contents and answers every broadcast it gets by calling
 * LoginListener.onLogin. ACTION_LOGIN is the action string for registration filters; onReceive
 * itself does not compare actions.
 */
package com.belrotro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginBroad  extends BroadcastReceiver{

	/**
	 * 登录的广播
	 */
	public static final String ACTION_LOGIN = "com.belrotro.broadcast.LoginBroad";
	
	
	private LoginListener listener;
	
	
	public LoginBroad(LoginListener list){
		this.listener = list;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// With no listener the broadcast is silently dropped; setListener can attach one later or
		// detach with null.
		if(listener != null){
			listener.onLogin();
		}
		
	}
	
	
	public void setListener(LoginListener list){
		this.listener = list;
	}

}
