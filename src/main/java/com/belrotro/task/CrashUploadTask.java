/*
 * A background task that checks whether crash.txt exists in the sampleapp/temp folder under the SD
 * card path and, if it does, calls AppHelper.reportCrash. It takes no parameters and returns no
 * result.
 */
package com.belrotro.task;

import android.os.AsyncTask;

import com.belrotro.presenter.AppHelper;
import com.belrotro.utils.FileUtils;

import java.io.File;

/**
 * 异常上传异步
 * 
 */
public class CrashUploadTask extends AsyncTask<String, Void, Void> {
	private AppHelper listener;

	public CrashUploadTask(AppHelper listener) {
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(String... params) {
		String path = FileUtils.getSdcardPath() + "/sampleapp/temp";
		File file = new File(path + "/" + "crash.txt");
		if (file.exists()) {
			// 存在崩溃日志，交给回调处理
			listener.reportCrash();
		}
		return null;
	}

}
