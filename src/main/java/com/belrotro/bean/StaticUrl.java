/*
 * Holds the app's server endpoint templates, share-page templates, local folder names and a few
 * app labels as string constants, grouped by feature in nested interfaces. Most endpoints are
 * publicUrl plus a path and a query whose %s and %d slots are filled with String.format in the
 * order they appear. Callers must therefore pass arguments in exactly that order. A %d slot needs
 * an integral value, or String.format throws IllegalFormatConversionException. Nothing here holds
 * mutable state or sends requests; the constants are only read.
 */
package com.belrotro.bean;

/**
 * Every field is a compile-time constant, including those built by concatenation with publicUrl,
 * so javac copies the final strings into the classes that use them. After changing a base value,
 * those classes must be recompiled too, or they keep the old text.
 */
public class StaticUrl {
	/**
	 * Base for nearly every endpoint below; it has no trailing slash because each appended path
	 * begins with one.
	 */
	public static final String publicUrl = "http://www.courseapp.example";
	/**
	 * Second base. In this file only LIVE_CHAT_INFO and LIVE_CHAT_COMMENT are built on it, while
	 * the chat history endpoint uses publicUrl.
	 */
	public static final String publicUrl_Formal = "http://chat.courseapp.example";

	public interface APP_STRING {
		/**
		 * Unlike publicUrl this value ends with a slash, so appending a path that starts with one
		 * would give a double slash.
		 */
		public static final String WEB_URL = "http://courseapp.example/";
		public static final String WEB_NAME = "示例课堂";
	}

	/**
	 * Topic endpoints. CHAR takes the token, then page and size as %d; for example format(CHAR,
	 * token, 2, 10) asks for page 2 of ten topics.
	 */
	public interface Char {
		/** 帖子 **/
		public static final String CHAR = publicUrl + "/app/app_api/gettopic?access_token=%s&p=%d&size=%d";
		/** 帖子评论列表 **/
		public static final String CHAR_INFO = publicUrl + "/app/app_api/getcomment_list?topic_id=%s" +
	            "&p=%d&size=%d";
		/**
		 * Arguments go token, comment text, topic id. String.format inserts the text as given, so
		 * characters that need URL escaping must be encoded before formatting.
		 */
		public static final String CHAR_COMMENT = publicUrl + "/app/user/topiccomment_post?access_token=%s&content=%s&topic_id=%s";
		/**  帖子点赞 */
		public static final String CHAR_ZAN = publicUrl + "/app/app_api/zc?id=%s&type=1";
	}

	/**
	 * DEMAND fills charge, order and page as %d, then parent_type and type_str as %s, in query
	 * order rather than the doc's order. For example format(DEMAND, 0, 1, 1, "0", typeStr) asks
	 * for page 1 with order 1 and parent_type 0. DEMAND_COMMENT fixes size=10 and takes only id
	 * and page. DEMAND_PLAY_RECORD fixes ref_type=1 on the same path that Live's play record uses
	 * with ref_type=2.
	 */
	public interface Demand {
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

	/**
	 * Each folder is APP_ROOTPATH plus one segment, so changing the root moves all three; none
	 * holds a storage root of its own.
	 */
	public interface FilePath {
		public static final String APP_ROOTPATH = "/courseapp";
		public static final String PATH_IMG = APP_ROOTPATH + "/bitmap";
		public static final String PATH_VIDEO = APP_ROOTPATH + "/video";
		public static final String PATH_TEMP = APP_ROOTPATH + "/temp";
	}

	/**
	 * FIND_HOT has no placeholders and fixes order and size with no page. FIND_LECTURER_MORE adds
	 * page and size as %d to FIND_LECTURER's single sort value.
	 */
	public interface Find {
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

	/**
	 * LIVE_INFO and LIVE_VIDEO_LOOK format their ids with %d, so passing a String id throws,
	 * unlike the %s ids elsewhere. LIVE_PLAY_RECORD's three literals join into one query ending in
	 * ref_type=2. LIVE_CHAT_HISTORY always asks for page 1 of 20 messages.
	 */
	public interface Live {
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

	/**
	 * CAPTCHA and FIND_PASSWORD_CAPTCHA share one path and differ only in the fixed type, 2 and 3,
	 * while TakeMoney's captcha uses 1. REGISTER, LOGIN, UPDATA and APPLY_TEAHCHER have no
	 * placeholders. FEEDBACK_NO takes type_str, content, phone and tm in that order.
	 */
	public interface Me {
		/** 获取验证码 **/
		public static final String CAPTCHA = publicUrl + "/sms/post?send_no=%s&type=2";
		/** 用户注册 **/
		public static final String REGISTER = publicUrl + "/app/token/reg";
		/** 用户登录 **/
		public static final String LOGIN = publicUrl + "/app/token/login";
		/** 找回密码获取验证码 **/
		public static final String FIND_PASSWORD_CAPTCHA = publicUrl + "/sms/post?send_no=%s&type=3";
		/** 找回密码 **/
		public static final String FIND_PASSWORD = publicUrl + "/app/token/findpwd_set?phone=%s&captcha_code=%s&password=%s&password2=%s";
		/** 个人信息 **/
		public static final String INFO = publicUrl + "/app/user/info?access_token=%s";
		/** 更新个人信息 **/
		public static final String UPDATA = publicUrl + "/app/user/update";
		/** 意见反馈 **/
		public static final String FEEDBACK_NO = publicUrl + "/app/app_api/feedback?ctype=1&type_str=%s&content=%s&phone=%s&tm=%s";
		/** 我的课程--视频收藏 **/
		public static final String COURSE_COLLECT = publicUrl + "/app/user/collect_list?access_token=%s&p=%d&size=10";
		/** 我的课程--已购买--视频 **/
		public static final String COURSE_PAY_DEMAND = publicUrl + "/app/user/purchased?access_token=%s&p=%d&size=10";
		/** 我的课程--已购买--直播 **/
		public static final String COURSE_PAY_LIVE = publicUrl + "/app/user/purchased?access_token=%s&p=%d&size=10&vtype=";
		/** 成为讲师 */
		public static final String APPLY_TEAHCHER = publicUrl + "/app/user/reg_lect";
		/** 我的课程 视频 播放历史 */
		public static final String COURSE_History_DEMAND = publicUrl + "/app/user/play_history?access_token=%s&p=%d&size=10";
		/** 我的课程 直播 播放历史 */
		public static final String COURSE_History_LIVE = publicUrl + "/app/user/play_history?access_token=%s&p=%d&size=10&vtype=";
		/** 个人信息 - 消息 */
		public static final String MESSAGE = publicUrl + "/app/user/msg?access_token=%s&p=%d&size=10";
		/** 个人信息 - 消息 - 全部 */
		public static final String MESSAGE_ALL = publicUrl + "/app/user/msg?access_token=%s";
		/** 我的邀请 - */
		public static final String MY_INVITE = publicUrl + "/app/user/getincome_day?access_token=%s";
		/** 我的邀请 - */
		public static final String MY_INVITE_RECORD = publicUrl + "/app/user/recommand_list?access_token=%s";
		/** 充值 - 账户充值 */
		public static final String WALLET_RECHARGE = publicUrl + "/app/user/stu_cz_list?access_token=%s&p=%d";
		/** 充值 - 消费明细 */
		public static final String WALLET_PAY = publicUrl + "/app/user/pay_list?access_token=%s&p=%d";
	}

	/**
	 * LIVE_APPLY needs eight %s arguments in query order, from the token through end_time.
	 * TEACHER_CHAR uses the same path as TeacherHome.CHAR but takes the lecturer id with no token.
	 */
	public interface MeTeacher {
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

	/**
	 * PAY_FOR_MONEY and PAY both take token, ref_id, ref_type and pay_live_daytype, while PAY adds
	 * a fixed payment=1 on another path. The PAY_VIDEO pair fixes ref_type=1. PAY_GOODS fixes
	 * ref_type=3 and appends lineid. CREATE_INDENT takes the amount before the token.
	 */
	public interface Pay {
		/** 用户余额支付 **/
		public static final String PAY_FOR_MONEY = publicUrl + "/app/user/pay_use_balance?access_token=%s&ref_id=%s&ref_type=%s&pay_live_daytype=%s";
		/** 微信支付 **/
		public static final String PAY = publicUrl + "/app/user/pay?access_token=%s&payment=1&ref_id=%s&ref_type=%s&pay_live_daytype=%s";
		/** 微信充值 **/
		public static final String CREATE_INDENT = publicUrl + "/app/user/wx_cz?money=%s&access_token=%s";
		/** 检查订单 **/
		public static final String QUERY_PAY = publicUrl + "/app/user/wx_cz_isfinish?access_token=%s&table=%s&orderid=%s";
		/** 判断是否购买 **/
		public static final String IS_PAY = publicUrl + "/app/user/ispay?access_token=%s&ref_id=%s&ref_type=%s";
		/** 课程详情 - 观看支付 - 使用余额支付 **/
		public static final String PAY_VIDEO_FOR_MONEY = publicUrl + "/app/user/pay_use_balance?access_token=%s&ref_id=%s&ref_type=1";
		/** 课程详情 - 观看支付 - 使用微信支付 **/
		public static final String PAY_VIDEO_FOR_WX = publicUrl + "/app/user/pay?access_token=%s&payment=1&ref_id=%s&ref_type=1";
		/** 商品 - 用户余额支付 lineid :直播课ID */
		public static final String PAY_GOODS = publicUrl + "/app/user/pay_use_balance?access_token=%s&ref_id=%s&ref_type=3&lineid=%s";
	}

	/**
	 * Only SEARCH_CHAR needs a token. All three take raw search text, which String.format does not
	 * escape.
	 */
	public interface Search {
		/** 教师搜索 **/
		public static final String SEARCH_TEACHER = publicUrl + "/app/app_api/getlect?content=%s";
		/** 课程搜索 **/
		public static final String SEARCH_VIDEO = publicUrl + "/app/app_api/getvideolist?content=%s";
		/** 工作圈搜索 **/
		public static final String SEARCH_CHAR = publicUrl + "/app/app_api/gettopic?access_token=%s&content=%s";
	}

	/**
	 * SEND_BUG is a complete literal on its own host, so changing publicUrl does not move it.
	 */
	public interface Setting {
		/** 意见反馈 **/
		public static final String SEND_BUG = "http://app.courseapp.example/app/app_api/bug_post?content=%s";
		/** 获取版本信息 **/
		public static final String GET_VERSION = publicUrl + "/app/app_api/update?version=%s";
	}

	/**
	 * These point at web pages rather than the app API, and each fills r last; DEMAND_SUB, for
	 * example, takes course id, set id, then r.
	 */
	public interface Share {
		/** 视频课程 **/
		public static final String DEMAND = publicUrl + "/video_detail.htm?id=%s&r=%s";
		/** 视频课程 -- 子集 **/
		public static final String DEMAND_SUB = publicUrl + "/video_detail.htm?id=%s&set_id=%s&r=%s";
		/** 直播课程 **/
		public static final String LIVE = publicUrl + "/line.htm?id=%s&r=%s";
		/** 帖子 **/
		public static final String CHAR = publicUrl + "/topics_detail.htm?id=%s&r=%s";
	}

	/**
	 * ADD_CARD and UPDATA_CAR share a path, but UPDATA_CAR puts bank_id and customer_id after the
	 * token. That gives nine arguments against seven, so using one's argument list with the other
	 * shifts every value into the wrong field.
	 */
	public interface TakeMoney {
		/** 获取绑定的银行卡 **/
		public static final String BANK_CARD = publicUrl + "/app/user/bank_list?access_token=%s";
		/** 增加绑定的银行卡 **/
		public static final String ADD_CARD = publicUrl + "/app/user/set_bank?access_token=%s&name=%s&cardid=%s&bankname=%s&bankid=%s&province=%s&city=%s";
		/** 获取验证码 **/
		public static final String CAPTCHA = publicUrl + "/sms/post?send_no=%s&type=1";
		/** 修改绑定卡 **/
		public static final String UPDATA_CAR = publicUrl + "/app/user/set_bank?access_token=%s&bank_id=%s&customer_id=%s&name=%s&cardid=%s&bankname=%s&bankid=%s&province=%s&city=%s";
		/** 提现 **/
		public static final String TAKE_MONEY = publicUrl + "/app/user/fi2?access_token=%s&bank_id=%s&captcha_phone=%s&captcha_code=%s&out_money=%s";
	}

	/**
	 * CHAR takes the token before the lecturer id. All three lists end with page and size as %d,
	 * as in format(VIDEO, id, 1, 10).
	 */
	public interface TeacherHome {
		/** 讲师详情 **/
		public static final String INFO = publicUrl + "/app/app_api/getlectinfo?id=%s";
		/** 讲师主页-工作圈 **/
		public static final String CHAR = publicUrl + "/app/app_api/getlecttopic?access_token=%s&id=%s&p=%d&size=%d";
		/** 讲师主页-课程 **/
		public static final String VIDEO = publicUrl + "/app/app_api/getlectvideo?id=%s&p=%d&size=%d";
		/** 讲师主页-直播 **/
		public static final String LIVE = publicUrl + "/app/app_api/getlectlive?id=%s&p=%d&size=%d";

	}

	/**
	 * REGISTER_PROTOCOL is a full literal on its own host and does not follow publicUrl.
	 */
	public interface protocol {
		public static final String TEACHER_PROTOCOL = "";
		// 注册协议
		public static final String REGISTER_PROTOCOL = "http://test.courseapp.example/protocal.htm";
	}
}
