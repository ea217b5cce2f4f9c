package com.belrotro.bean;

import static com.belrotro.bean.StaticUrl.publicUrl;

public interface StaticUrl$TakeMoney {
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
