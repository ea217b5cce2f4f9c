/*
 * Holds one video entry from a lecturer's home list as plain String properties with getters and
 * setters, with no checks or conversion, so null or empty values pass through unchanged.
 */
package com.belrotro.bean;

/**
 * 讲师主页-视频分类
 */
public class TeachVideoBean {

	private String head_title;
	private String id;
	private String lecturer;
	/**
	 * Kept as text, so it must be parsed before arithmetic or numeric sorting; as Strings, "10"
	 * sorts before "9".
	 */
	private String play_count;
	private String set_type;
	private String type;
	private String video_img;

	public String getHead_title() {
		return head_title;
	}

	public String getId() {
		return id;
	}

	public String getLecturer() {
		return lecturer;
	}

	public String getPlay_count() {
		return play_count;
	}

	public String getSet_type() {
		return set_type;
	}

	public String getType() {
		return type;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setHead_title(String head_title) {
		this.head_title = head_title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLecturer(String lecturer) {
		this.lecturer = lecturer;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}

	public void setSet_type(String set_type) {
		this.set_type = set_type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

}
