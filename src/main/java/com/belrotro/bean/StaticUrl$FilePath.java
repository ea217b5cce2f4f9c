package com.belrotro.bean;

public interface StaticUrl$FilePath {
	public static final String APP_ROOTPATH = "/courseapp";
	public static final String PATH_IMG = APP_ROOTPATH + "/bitmap";
	public static final String PATH_VIDEO = APP_ROOTPATH + "/video";
	public static final String PATH_TEMP = APP_ROOTPATH + "/temp";
}
