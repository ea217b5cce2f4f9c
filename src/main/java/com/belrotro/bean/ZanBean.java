/*
 * Maps a pair of string ids to a row in the xUtils table named by TABNAME, with userId and zanId
 * stored as annotated columns.
 */
package com.belrotro.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The table name comes from the public constant so queries elsewhere can use the same string.
 */
@Table(name = ZanBean.TABNAME)
public class ZanBean {

	public static final String TABNAME = "zanTable";
	
	private int id;
	
	
	
	@Column(column = "userId")
	private String userId;
	@Column(column = "zanId")
	private String zanId;
	
	/**
	 * The no-argument constructor is what the ORM library uses to create instances reflectively
	 * when reading rows.
	 */
	public ZanBean(){
		
	}
	
	/**
	 * Argument order is zanId first, then userId; id stays 0 here.
	 */
	public ZanBean(String zanId,String userId){
		this.zanId = zanId;
		this.userId = userId;
	}

	public int getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getZanId() {
		return zanId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setZanId(String zanId) {
		this.zanId = zanId;
	}
	
	
}
