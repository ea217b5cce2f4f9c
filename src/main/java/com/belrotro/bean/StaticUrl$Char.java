package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Char {
	/** 帖子 **/
	public static final String CHAR = publicUrl + "/app/app_api/gettopic?access_token=%s&p=%d&size=%d";
	/** 帖子评论列表 **/
	public static final String CHAR_INFO = publicUrl + "/app/app_api/getcomment_list?topic_id=%s" +
            "&p=%d&size=%d";
	public static final String CHAR_COMMENT = publicUrl + "/app/user/topiccomment_post?access_token=%s&content=%s&topic_id=%s";
	/**  帖子点赞 */
	public static final String CHAR_ZAN = publicUrl + "/app/app_api/zc?id=%s&type=1";
}
