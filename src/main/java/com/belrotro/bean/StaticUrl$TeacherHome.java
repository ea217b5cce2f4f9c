package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$TeacherHome {
	/** 讲师详情 **/
	public static final String INFO = publicUrl + "/app/app_api/getlectinfo?id=%s";
	/** 讲师主页-工作圈 **/
	public static final String CHAR = publicUrl + "/app/app_api/getlecttopic?access_token=%s&id=%s&p=%d&size=%d";
	/** 讲师主页-课程 **/
	public static final String VIDEO = publicUrl + "/app/app_api/getlectvideo?id=%s&p=%d&size=%d";
	/** 讲师主页-直播 **/
	public static final String LIVE = publicUrl + "/app/app_api/getlectlive?id=%s&p=%d&size=%d";

}
