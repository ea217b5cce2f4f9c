/*
 * Mutable holder for content, a token, a charge value and a list of strings, declared alongside
 * string constants that name request keys.
 */
package com.belrotro.bean;

import java.util.List;

public class PublishBean {

	/**
	 * These are instance fields, not static, so they can only be read through an object. Each
	 * holds a fixed literal.
	 */
	public final String POST_CONTENT = "content";
	public final String POST_CHARGE = "charge";
	public final String POST_TOKEN = "access_token";
	public final String POST_PRIC = "pic_url";
	private String content;
	private String token;
	private String charge;
	/**
	 * The list reference is stored and returned as given, so changes made through it by any holder
	 * are visible to all of them.
	 */
	private List<String> bitFiles;
	
	public List<String> getBitFiles() {
		return bitFiles;
	}

	public String getCharge() {
		return charge;
	}

	public String getContent() {
		return content;
	}

	public String getToken() {
		return token;
	}

	public void setBitFiles(List<String> bitFiles) {
		this.bitFiles = bitFiles;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
