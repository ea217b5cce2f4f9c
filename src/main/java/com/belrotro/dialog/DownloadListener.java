package com.belrotro.dialog;

/**
 * 
 * 类名称：DownloadListener 类描述：更新下载监听器
 */
public interface DownloadListener {
	/**
	 * 
	 * 方法名称:onResult 方法描述:回调方法，是否下载成功
	 * 
	 * @param result
	 */
	public void onResult(boolean result);
}
