/*
 * Receiver that reads the int extra "data" from each intent and passes it to the IntCallback given
 * at construction, via onCountChanged.
 */
package com.belrotro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrotro.inteface.IntCallback;

public class RechargeBroad extends BroadcastReceiver {

	/**
	 * 充值广播
	 */
	public static final String ACTION_RECHARGE = "com.belrotro.broadcast.action_recharge";
	
	public static final int ACTION_COLLECT = 1;
	
	private IntCallback listener;
	
	public RechargeBroad(IntCallback list){
		this.listener = list;
	}

	
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Yields -2 when the intent has no int "data" extra, so the callback receives -2 in that
		// case.
		int data = intent.getIntExtra("data", -2);
		
		// Called unconditionally, so the callback given to the constructor must be non-null for
		// onReceive to complete.
		listener.onCountChanged(data);
		
	}
	
	
}
