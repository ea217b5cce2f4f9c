package com.belrotro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CharacterFragment$RefreshBroad extends BroadcastReceiver {
	final CharacterFragment fragment;
	public static final String ACTION_REFRESH = "com.belrotro.broadcast.RefreshBroad";
	
	public CharacterFragment$RefreshBroad(CharacterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 String c_id = intent.getStringExtra("id");
		 this.fragment.updatePayStatus(c_id);
	}
}
