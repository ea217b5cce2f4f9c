package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Me {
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
