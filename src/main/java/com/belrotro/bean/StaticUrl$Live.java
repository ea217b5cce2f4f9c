package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;
import static com.belrotro.bean.StaticUrl.publicUrl_Formal;

public interface StaticUrl$Live {
	/** 直播课程列表 **/
	public static final String LIVE = publicUrl + "/app/app_api/getlivelist?p=%d";
	/** 直播详情 **/
	public static final String LIVE_INFO = publicUrl + "/app/app_api/getliveinfo?id=%d";
	/** 直播视频详情播放记录id 视频id 记录类型:1-视频,2-直播)*/
	public static final String LIVE_PLAY_RECORD = publicUrl + "/app/user/video_playhistory?access_token" +
            "=%s&video_id"
            + "=%s&ref_type=2";
	/** 直播讲座-聊天-商品 **/
	public static final String LIVE_CHAT_GOODS = publicUrl + "/app/app_api/goods";
	/** 直播讲座-聊天-用户信息 **/
	public static final String LIVE_CHAT_INFO = publicUrl_Formal + "/chatroom?roomid=%s";
	/** 直播讲座-聊天-历史 **/
	public static final String LIVE_CHAT_HISTORY = publicUrl + "/history?roomid=%s&p=1&size=20";
	/** 直播讲座-聊天-评论 **/
	public static final String LIVE_CHAT_COMMENT = publicUrl_Formal + "/chatroom";
	/** 直播 - 在线人数 **/
	public static final String LIVE_VIDEO_LOOK = publicUrl + "/room_count?roomid=%d&bt=%s&ls=%s";
}
