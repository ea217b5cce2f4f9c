package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Setting {
	/** 意见反馈 **/
	public static final String SEND_BUG = "http://app.courseapp.example/app/app_api/bug_post?content=%s";
	/** 获取版本信息 **/
	public static final String GET_VERSION = publicUrl + "/app/app_api/update?version=%s";
}
