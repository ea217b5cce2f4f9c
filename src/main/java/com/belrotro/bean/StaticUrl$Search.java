package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Search {
	/** 教师搜索 **/
	public static final String SEARCH_TEACHER = publicUrl + "/app/app_api/getlect?content=%s";
	/** 课程搜索 **/
	public static final String SEARCH_VIDEO = publicUrl + "/app/app_api/getvideolist?content=%s";
	/** 工作圈搜索 **/
	public static final String SEARCH_CHAR = publicUrl + "/app/app_api/gettopic?access_token=%s&content=%s";
}
