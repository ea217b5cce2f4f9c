package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Share {
	/** 视频课程 **/
	public static final String DEMAND = publicUrl + "/video_detail.htm?id=%s&r=%s";
	/** 视频课程 -- 子集 **/
	public static final String DEMAND_SUB = publicUrl + "/video_detail.htm?id=%s&set_id=%s&r=%s";
	/** 直播课程 **/
	public static final String LIVE = publicUrl + "/line.htm?id=%s&r=%s";
	/** 帖子 **/
	public static final String CHAR = publicUrl + "/topics_detail.htm?id=%s&r=%s";
}
