/*
 * Receiver that reads the double extra "data" from each intent and forwards it to the
 * DoubleCallback through onAmountSet when a callback is present.
 */
package com.belrotro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrotro.inteface.DoubleCallback;

public class TakeMoneyBroad  extends BroadcastReceiver{

	/**
	 * 提现的广播
	 */
	public static final String ACTION_TAKE_MONEY = "com.belrotro.broadcast.action_take_money";
	
	
	private DoubleCallback listener;
	
	
	public TakeMoneyBroad(DoubleCallback list){
		this.listener = list;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		
		// Yields -1.0 when the intent has no double "data" extra, and that value is forwarded like
		// any other.
		double data = intent.getDoubleExtra("data", -1.0);
		
		// A null callback makes the receiver drop the broadcast without error.
		if(listener != null){
			listener.onAmountSet(data);
		}
		
	}
	
	

}
