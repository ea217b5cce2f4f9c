package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Find {
	/** 最新课程 **/
	public static final String FIND_HOT = publicUrl + "/app/app_api/getvideolist?order=0&size=10";
	/** 最新帖子 **/
	public static final String FIND_CHAR = publicUrl + "/app/app_api/gettopic?access_token=%s&size=%d";
	/** 明星讲师 **/
	public static final String FIND_LECTURER = publicUrl + "/app/app_api/getlect?order=%s";
	/** 明星讲师 - 加载更多**/
	public static final String FIND_LECTURER_MORE = publicUrl + "/app/app_api/getlect?order=%s&p=%d&size=%d";
	/** 直播讲座 **/
	public static final String FIND_LIVE = publicUrl + "/app/app_api/getlive";
	/** 公告 */
	public static final String FIND_NOTICE = publicUrl + "/app/app_api/getnotice";
	/** 公告内容 */
	public static final String FIND_NOTICE_INFO = publicUrl + "/pub_article.htm?id=%s";
	/** 广告位 */
	public static final String FIND_AD = publicUrl + "/app/app_api/getbannerimg";

}
