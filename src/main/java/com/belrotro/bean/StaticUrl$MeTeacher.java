package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$MeTeacher {
	/** 讲师-直播管理 */
	public static final String LIVE_MANAGE = publicUrl + "/app/user/lect_live?access_token=%s&p=%d&size=%d";
	/** 讲师-直播申请 */
	public static final String LIVE_APPLY = publicUrl + "/app/user/lect_apply?access_token=%s&head_title=%s&intro=%s&parent_type=%s&type=%s&live_date=%s&start_time=%s&end_time=%s";
	/** 讲师-课程列表 */
	public static final String TEACHER_VIDEO = publicUrl + "/app/user/lect_video?access_token=%s&p=%d&size=%d";
	/** 讲师-收入统计 */
	public static final String TEACHER_INCOME = publicUrl + "/app/user/pay_rate_list?access_token=%s&p=%d&size=10";
	/** 讲师-发表帖子 */
	public static final String PUBLISH_CHAR = publicUrl + "/app/user/topic_post?access_token=%s";
	/** 讲师-我的帖子 */
	public static final String TEACHER_CHAR = publicUrl + "/app/app_api/getlecttopic?id=%s&p=%d&size=%d";
	/** 讲师-学生列表 */
	public static final String TEACHER_STUDENT = publicUrl + "/app/user/lect_customer?access_token=%s&p=%d&size=%d";
	/** 讲师-提现列表 */
	public static final String TEACHER_TAKEMONEY = publicUrl + "/app/user/fi2_list?access_token=%s&p=%d&size=10";
	/** 讲师-用户信息 */
	public static final String TEACHER_INFO = publicUrl + "/app/user/lect_info?access_token=%s";
	/** 讲师-可提现金额 */
	public static final String TEACHER_TAKEMONEY_COUNT = publicUrl + "/app/user/get_lectfi?access_token=%s";
}
