package com.belrotro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/**
	 * 当前用wifi网络
	 * 
	 * @param aty
	 * @return
	 */
	public static boolean isWifiConnected(Context aty) {
		ConnectivityManager connectivityManager = (ConnectivityManager) aty.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
		// Starts as false, so having no connected network returns false. Among connected
		// networks, the last mobile or wifi entry in array order decides.
		boolean isWifi = false;
		for (int i = 0; i < networkInfo.length; i++) {
			if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
				if (networkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
					isWifi = false;
				}
				if (networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
					isWifi = true;
				}
			}
		}
		return isWifi;
	}
}
