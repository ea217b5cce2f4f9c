/*
 * Holds a lecturer's profile summary: counters prefixed c_, values prefixed m_, yest_money, a
 * creation time and an id. Every value is a String stored and returned without conversion or
 * checks, so empty or non-numeric text passes through unchanged. Callers doing arithmetic must
 * parse the values and handle failures themselves.
 */
package com.belrotro.bean;

/**
 * 讲师个人信息
 */
public class TeacherInfoBean {

	/**
	 * As text, the c_ counters compare character by character, so "100" sorts before "99" until
	 * parsed.
	 */
	private String c_collect;
	private String c_fans;
	private String c_stu;
	private String c_topic;
	private String c_video;
	private String c_view;
	/**
	 * Kept in whatever text form it arrives in; nothing in this class parses or validates it.
	 */
	private String create_time;
	private String id;
	private String m_give;
	private String m_video;
	private String yest_money;

	public String getC_collect() {
		return c_collect;
	}

	public String getC_fans() {
		return c_fans;
	}

	public String getC_stu() {
		return c_stu;
	}

	public String getC_topic() {
		return c_topic;
	}

	public String getC_video() {
		return c_video;
	}

	public String getC_view() {
		return c_view;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getM_give() {
		return m_give;
	}

	public String getM_video() {
		return m_video;
	}

	public String getYest_money() {
		return yest_money;
	}

	public void setC_collect(String c_collect) {
		this.c_collect = c_collect;
	}

	public void setC_fans(String c_fans) {
		this.c_fans = c_fans;
	}

	public void setC_stu(String c_stu) {
		this.c_stu = c_stu;
	}

	public void setC_topic(String c_topic) {
		this.c_topic = c_topic;
	}

	public void setC_video(String c_video) {
		this.c_video = c_video;
	}

	public void setC_view(String c_view) {
		this.c_view = c_view;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setM_give(String m_give) {
		this.m_give = m_give;
	}

	public void setM_video(String m_video) {
		this.m_video = m_video;
	}

	public void setYest_money(String yest_money) {
		this.yest_money = yest_money;
	}

}
