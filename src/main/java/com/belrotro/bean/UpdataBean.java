/*
 * Collects profile edits for an update request. The POST_ constants are parameter names, and the
 * fields hold the values plus an avatar Bitmap. The class does not pair the two, so a sender must
 * map each field to its key, for example city to POST_CITY. Fields start as null, so an unset
 * value can be told apart from one set to an empty string.
 */
package com.belrotro.bean;

import android.graphics.Bitmap;

public class UpdataBean {

	public static final String POST_NAME = "nickname";
	public static final String POST_GENDER = "sex";
	public static final String POST_BIRTHDAY = "birthday";
	public static final String POST_DOMAIN = "domain";

	public static final String POST_PROVINCE = "province";
	public static final String POST_CITY = "city";

	public static final String POST_TOKEN = "access_token";
	public static final String POST_INTRO = "intro";
	public static final String POST_EMAIL = "email";
	/**
	 * POST_NAME and POST_RE_NAME are distinct keys, and the class has both name and newName
	 * fields; nothing here ties either field to either key.
	 */
	public static final String POST_RE_NAME = "name";
	private String name;
	private String newName;
	private String gender;
	private String birthday;
	private String domain;
	private String province;
	private String city;
	private String intro;
	private String email;
	/**
	 * Holds a live Bitmap object rather than encoded bytes, so the image stays in memory for as
	 * long as this bean is referenced.
	 */
	private Bitmap bitIcon;

	public String getBirthday() {
		return birthday;
	}

	public Bitmap getBitIcon() {
		return bitIcon;
	}

	public String getCity() {
		return city;
	}

	public String getDomain() {
		return domain;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getIntro() {
		return intro;
	}

	public String getName() {
		return name;
	}

	public String getNewName() {
		return newName;
	}

	public String getProvince() {
		return province;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBitIcon(Bitmap bitIcon) {
		this.bitIcon = bitIcon;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
