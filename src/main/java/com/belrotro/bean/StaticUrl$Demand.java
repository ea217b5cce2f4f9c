package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Demand {
	/**
	 * 课程分类列表 按照最新排序 大标签：parent_type:1-免费,2-付费,3-vip,0-全部 小标签：type_str: order：
	 * 0-最新，1-热度 p:页数 size:条数
	 **/
	public static final String DEMAND = publicUrl + "/app/app_api/getvideolist?charge=%d&order=%d&p=%d&parent_type=%s&type_str=%s";
	/** 视频课程 - 子集列表 **/
	public static final String DEMAND_DIRECTORY = publicUrl + "/app/app_api/getvideoset?id=%s";
	/** 视频课程 - 介绍 **/
	public static final String DEMAND_INFO = publicUrl + "/app/app_api/getvideoinfo?id=%s";
	/** 视频课程 - 子集 - */
	public static final String DEMAND_INFO_SET = publicUrl + "/app/app_api/getvideosetinfo?id=%s";
	/** 视频课程 - 播放记录(记录类型:1-视频,2-直播) */
	public static final String DEMAND_PLAY_RECORD = StaticUrl.publicUrl
            + "/app/user/video_playhistory?access_token=%s&video_id=%s&ref_type=1";

	/** 视频课程 - 添加收藏 */
	public static final String DEMAND_COLLECT = publicUrl + "/app/user/video_collect?access_token=%s&video_id=%s";
	/** 视频课程 - 取消 收藏 */
	public static final String DEMAND_DECOLLECT = publicUrl + "/app/user/video_delcollect?access_token=%s&video_id=%s";
	/** 视频课程 - 相关推荐 */
	public static final String DEMAND_RECOMMEND = publicUrl + "/app/app_api/getrecommvideo?id=%s";
	/** 视频课程 - 评论列表 */
	public static final String DEMAND_COMMENT = publicUrl + "/app/app_api/getvideocomment?id=%s&p=%d&size=10";
	/** 视频课程 - 发表评论 */
	public static final String DEMAND_SEND_COMMENT = publicUrl + "/app/user/videocomment_jpost?access_token=%s&content=%s&video_id=%s";
	/** 视频课程 - 视频分类标题 */
	public static final String DEMAND_TYPE_TAG = publicUrl + "/app/app_api/getvideocategory";

}
