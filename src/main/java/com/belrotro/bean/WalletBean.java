/*
 * A Serializable record of one wallet entry: title, status2, creation time, id, paid amount,
 * payment type and incoming amount, all held as strings with plain accessors and no validation.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class WalletBean  implements Serializable{
	

	/**
	 * Fixed stream version so serialized entries stay readable while fields are unchanged.
	 */
	private static final long serialVersionUID = 5343912845330139430L;
	
	
	private String title;
	private String status2;
	private String create_time;
	private String id;
	
	
	/**
	 * pay_type and in_money are declared further down between accessors; declaration order does
	 * not affect access, and all fields stay null until set.
	 */
	private String pay_money;
	public String getPay_money() {
		return pay_money;
	}
	public String getPay_type() {
		return pay_type;
	}
	private String pay_type;
	private String in_money;
	public String getCreate_time() {
		return create_time;
	}
	public String getId() {
		return id;
	}
	
	public String getIn_money() {
		return in_money;
	}
	public String getStatus2() {
		return status2;
	}
	public String getTitle() {
		return title;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setIn_money(String in_money) {
		this.in_money = in_money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setStatus2(String status2) {
		this.status2 = status2;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
