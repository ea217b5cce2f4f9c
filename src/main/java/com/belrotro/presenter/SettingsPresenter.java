/*
 * Backs the settings screen: logout, cache size display, cache clearing and the version check.
 * logout clears the session held in MyApplication and hands the stored-data cleanup to a
 * LogoutTask thread. It then notifies other screens through EventBus and a broadcast, sets result
 * code 3 and finishes the activity. Both cache methods act on the same two locations: the image
 * loader disk cache and the belrotro folder under the sdcard path.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.UserBean;
import com.belrotro.eventBean.EventLoginBean;
import com.belrotro.inteface.VersionCallback;
import com.belrotro.utils.FileUtils;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.io.File;

public class SettingsPresenter extends ActivityHelper {
	
	VersionCallback view;

	public SettingsPresenter(Activity activity, VersionCallback view) {
		super(activity);
		this.view = view;
	}

	public void logout() {
	// 读取本地登录信息，如果已经登录了就退出，发送广播(com.belrotro.broadcast.LoginBroad)，
	// 异步清空用户信息
		MyApplication app = (MyApplication) getActivity().getApplication();
		UserBean userBean = app.getUserBean();
		if (userBean != null) {
			app.setUserBean(null);
			app.setInfoBean(null);
			app.setMsgCount(0);
			
		// The thread is not joined, so the activity goes on to post events and finish while the
		// DAOs may still be clearing.
		new Thread(new LogoutTask(this)).start();
		
		EventBus.getDefault().post(new EventLoginBean(3));
		// 给所有页面发广播
		getActivity().sendBroadcast(new Intent("com.belrotro.broadcast.LoginBroad"));
		getActivity().setResult(3);
		getActivity().finish();
		} else {
			ToastUtil.show2(getActivity(), "您还没有登录");
		}
	}

	/**
	 * Adds the image disk cache to the belrotro directory, in whole megabytes rounded down:
	 * 2,097,151 bytes shows "1M". If reading the directory fails, only the image cache is counted.
	 */
	public void showCacheSize(TextView tvCache) {
		long size = 0;
		// 图片缓存大小
		File imgCache = ImageLoader.getInstance().getDiskCache().getDirectory();
		long imageCache = FileUtils.getFileSize(imgCache);
		size += imageCache;

		// 获取xiniuxueyuan目录大小
		try {
			String sdcardPath = FileUtils.getSdcardPath();
			File file = new File(sdcardPath + "/belrotro");
			long fileCache = FileUtils.getFileSize(file);
			size += fileCache;
		} catch (Exception e) {
		}
		size = size / 1024 / 1024;
		tvCache.setText(size + "M");
	}

	public void checkVersion(String url) {
		MyApplication.StringRequest(url, new CheckVersionResponseListener(this),
				new CheckVersionErrorListener(this));
	}

	public void clearCache() {
		// 清除图片的磁盘缓存
		ImageLoader.getInstance().getDiskCache().clear();
		// 删除文件缓存信息
		File file = new File(FileUtils.getSdcardPath() + "/belrotro");
		// Deletes the same folder that showCacheSize counts, alongside the image disk cache
		// cleared above.
		FileUtils.deleteDir(file);
	}

}
