/*
 * Polls the owner's download service on the given handler: an error or a finished state ends
 * polling with the matching owner callback; otherwise it shows whole megabytes and runs again 100
 * ms later.
 */
package com.belrotro.dialog;

import android.os.Handler;

/**
 * 
 * 类名称：DownloadProgressUpdater
 * 类描述：下载进度更新任务
 */

class DownloadProgressUpdater implements Runnable {

	private final Handler handler;
	final UpdateDialog owner;

	DownloadProgressUpdater(UpdateDialog owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (owner.service.isError()) {
			owner.onDownloadFailed();
		} else if (owner.service.isFinish()) {
			owner.onDownloadSuccess();
		} else {
			int progress = owner.service.getProgress();
			// Integer division by 1024 twice drops the fraction, so a progress of 3,500,000 shows
			// as 3M.
			owner.percentText.setText("已下载： " + (progress / 1024 / 1024)
					+ "M");
			handler.postDelayed(this, 100);
		}
	}

}
