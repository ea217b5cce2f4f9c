/*
 * Holds a user's account record and session token, plus SP_ constants naming a key for several of
 * the values. getExpiresTag decides expiry by formatting the current local time as yyyyMMddHHmmss
 * and comparing it numerically with expires_in. That comparison is valid only while expires_in
 * uses the same fourteen-digit layout. Only type is an int; the other fields are Strings.
 */
package com.belrotro.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserBean {
	public static final String SP_TYPE = "type";
	public static final String SP_USERNAME = "nick_name";
	public static final String SP_PHONE = "phone";
	public static final String SP_PASSWORD = "password";
	public static final String SP_ICON = "icon";
	public static final String SP_EXPIRES = "expires";
	public static final String SP_TOKEN = "access_token";
	public static final String SP_CERT = "cert_status";
	private int type;
	private String nick_name;
	private String phone;
	private String password;
	private String icon;
	/**
	 * Starts at a fixed timestamp in the same layout, so a bean that never receives setExpires_in
	 * reports expired once the clock passes that value.
	 */
	private String expires_in = "20160129102958";
	private String access_token;
	private String cert_status;		//是否认证 0-未认证，1-已认证
	private String status;			//状态 0-正常，1-已停用,2-未激活
	private String msg;


	public UserBean(){}

	/**
	 * Sets only the four given fields; type stays 0, token, status and msg stay null, and
	 * expires_in keeps its default.
	 */
	public UserBean(String nick_name, String phone, String password, String icon) {
		this.nick_name = nick_name;
		this.phone = phone;
		this.password = password;
		this.icon = icon;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getCert_status() {
		return cert_status;
	}

	/**
	 * Returns true while unexpired. Year leads and every part is zero-padded, so a later time
	 * always yields a larger fourteen-digit number. A new SimpleDateFormat per call avoids sharing
	 * that non-thread-safe class. A null or non-numeric expires_in makes Long.valueOf throw
	 * NumberFormatException.
	 */
	public boolean getExpiresTag() {
		Date curDate = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String curDateStr = formatter.format(curDate);
		return Long.valueOf(curDateStr) < Long.valueOf(expires_in);//true:未过期
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getIcon() {
		return icon;
	}

	public String getMsg() {
		return msg;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setCert_status(String cert_status) {
		this.cert_status = cert_status;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

}
