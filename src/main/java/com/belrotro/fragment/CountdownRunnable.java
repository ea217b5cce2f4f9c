/*
 * Counts down the host fragment's shared countdown field and reposts itself on the host's handler
 * every 1000 ms. While counting, the code button stays disabled and shows the remaining number.
 */
package com.belrotro.fragment;

/**
 * Ticks the verification-code button once per second until the countdown resets.
 */
class CountdownRunnable implements Runnable {

	final PhoneVerifyFragment host;
	
	CountdownRunnable(PhoneVerifyFragment host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		host.countdown--;
		// At zero the count goes back to 60 for the next request, and the runnable is not
		// reposted, so the loop stops. For example, a count of 1 becomes 0 on this run, and the
		// button is re-enabled.
		if(host.countdown == 0){
			host.countdown = 60;
			host.codeButton.setClickable(true);
			host.codeButton.setEnabled(true);
			host.codeButton.setText("获取验证码");
		} else{
			host.codeButton.setClickable(false);
			host.codeButton.setEnabled(false);
			host.codeButton.setText(host.countdown + "");
			host.handler.postDelayed(this, 1000);
		}
	}
	
}
