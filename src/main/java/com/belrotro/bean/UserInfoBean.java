/*
 * Holds one user's profile, account, money, certification and pricing values for passing between
 * parts of the app, as a Serializable object. Every field is a String with a plain getter and
 * setter, and nothing converts, checks or fills in defaults. The public string constants are key
 * names. Most of them match a field name exactly (id, play_c, collect_c, all_income, money,
 * income). NICKNAME is "nick_name" while the field is nickname, and PAY_TIME maps to purchased_c,
 * so code that pairs keys with fields cannot rely on identical spelling.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

	/**
	 * Key constants only; the class never reads them, so renaming one changes only the callers
	 * that look values up by these strings.
	 */
	public static final String ID = "id";
	public static final String NICKNAME = "nick_name";
	public static final String PLAY_TIME = "play_c";
	public static final String COLLECT_TIME = "collect_c";
	public static final String PAY_TIME = "purchased_c";
	public static final String ALL_INCOME = "all_income";
	public static final String MONEY = "money";
	public static final String INCOME = "income";
	
	/**
	 * Fixed stream version: changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException, and adding or removing fields while keeping it lets old streams
	 * load with missing fields left null.
	 */
	private static final long serialVersionUID = -927972289742265792L;

	/**
	 * Every field below starts as null and stays null until its setter runs; getters never
	 * substitute an empty string or zero.
	 */
	private String id;
	private String nickname;
	private String account;
	/**
	 * Not marked transient, so this value is written out along with the rest of the object
	 * whenever the bean is serialized.
	 */
	private String password;
	private String type;
	private String phone;
	/**
	 * The money values are kept as text, so any arithmetic or comparison needs the caller to parse
	 * them, and parsing fails on null or non-numeric content.
	 */
	private String money;
	private String all_income;
	private String income;
	private String all_money;
	private String sex;
	private String birthday;
	private String lv;
	private String cardid;
	private String name;
	private String status;
	private String create_time;
	private String email;
	private String province;
	private String city;
	private String address;
	private String job;
	private String recommendid;
	private String valid_id;
	private String valid_qual;
	private String logo;
	private String cert_status;
/**
 * Like the counters and prices that follow, rate is text whose format is decided by whoever calls
 * the setter.
 */
private String rate;
	private String poster;
	private String cert_time;
	private String domain;
	private String valid_id_img;
	private String valid_qual_img;
	private String score;
	private String vericode;
	private String intro;
/**
 * Counter fields named to match the PLAY_TIME, COLLECT_TIME and PAY_TIME key values; they are
 * strings, not integers, so a value such as "12" must be parsed before counting.
 */
private String play_c;
private String collect_c;
private String purchased_c;
/**
 * The three price fields are independent strings; nothing relates one to another or checks that
 * they are set together.
 */
private String price_week;
private String price_moon;
private String price_season;

	
	/**
	 * Getters return the stored reference as is, so a null from any of them means the matching
	 * setter was never called or was given null.
	 */
	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public String getAll_income() {
		return all_income;
	}

	public String getAll_money() {
		return all_money;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCardid() {
		return cardid;
	}

	public String getCert_status() {
		return cert_status;
	}

	public String getCert_time() {
		return cert_time;
	}

	public String getCity() {
		return city;
	}

	public String getCollect_c() {
		return collect_c;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDomain() {
		return domain;
	}

	public String getEmail() {
		return email;
	}

	public String getId() {
		return id;
	}

	public String getIncome() {
		return income;
	}

	public String getIntro() {
		return intro;
	}

	public String getJob() {
		return job;
	}

	public String getLogo() {
		return logo;
	}

	public String getLv() {
		return lv;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getPlay_c() {
		return play_c;
	}

	public String getPoster() {
		return poster;
	}

	public String getPrice_moon() {
		return price_moon;
	}

	public String getPrice_season() {
		return price_season;
	}

	public String getPrice_week() {
		return price_week;
	}

	public String getProvince() {
		return province;
	}

	public String getPurchased_c() {
		return purchased_c;
	}

	public String getRate() {
		return rate;
	}

	public String getRecommendid() {
		return recommendid;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getValid_id() {
		return valid_id;
	}

	public String getValid_id_img() {
		return valid_id_img;
	}

	public String getValid_qual() {
		return valid_qual;
	}

	public String getValid_qual_img() {
		return valid_qual_img;
	}

	public String getVericode() {
		return vericode;
	}

	/**
	 * Setters store the argument unchanged, accepting null, empty and untrimmed values alike.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAll_income(String all_income) {
		this.all_income = all_income;
	}

	public void setAll_money(String all_money) {
		this.all_money = all_money;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public void setCert_status(String cert_status) {
		this.cert_status = cert_status;
	}

	public void setCert_time(String cert_time) {
		this.cert_time = cert_time;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCollect_c(String collect_c) {
		this.collect_c = collect_c;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * setId feeds the field that the ID key names; nothing stops two beans from holding the same
	 * id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPlay_c(String play_c) {
		this.play_c = play_c;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setPrice_moon(String price_moon) {
		this.price_moon = price_moon;
	}

	public void setPrice_season(String price_season) {
		this.price_season = price_season;
	}

	public void setPrice_week(String price_week) {
		this.price_week = price_week;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPurchased_c(String purchased_c) {
		this.purchased_c = purchased_c;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRecommendid(String recommendid) {
		this.recommendid = recommendid;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValid_id(String valid_id) {
		this.valid_id = valid_id;
	}

	public void setValid_id_img(String valid_id_img) {
		this.valid_id_img = valid_id_img;
	}

	public void setValid_qual(String valid_qual) {
		this.valid_qual = valid_qual;
	}

	public void setValid_qual_img(String valid_qual_img) {
		this.valid_qual_img = valid_qual_img;
	}

	/**
	 * The last setter, like all the others, simply overwrites the previous value with no check.
	 */
	public void setVericode(String vericode) {
		this.vericode = vericode;
	}

	
	
}
