package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$Pay {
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
