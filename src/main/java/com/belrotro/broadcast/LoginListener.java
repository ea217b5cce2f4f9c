/*
 * Single no-argument callback that LoginBroad calls for each broadcast it receives.
 */
package com.belrotro.broadcast;

/**
 * 登录的接口
 */
public interface LoginListener {

	
	void onLogin();
	
}
