/*
 * A singleton that keeps the user's account figures (income, money and several counts) in
 * SharedPreferences through SharedPrefsHelper, under fixed keys. saveUserInfo writes eight keys,
 * getUserInfo reads them into a new UserInfoBean, and clearUserInfo overwrites each with an empty
 * string. The "nick_name" key is shared with UserDao, so saving either object replaces the
 * nickname the other reads.
 */
package com.belrotro.dao;

import android.content.Context;

import com.belrotro.bean.UserInfoBean;
import com.belrotro.utils.SharedPrefsHelper;

public class UserInfoDao {

	private static UserInfoDao instance;
	private static SharedPrefsHelper prefs; 
	
	private UserInfoDao() {
		
	}
	
	public static UserInfoDao getInstance() {
		if(instance == null) {
			// The second null check inside the lock keeps concurrent first calls from creating two
			// instances and assigning prefs twice.
			synchronized (UserDao.class) {
				if(instance == null) {
					instance = new UserInfoDao();
					prefs = SharedPrefsHelper.getInstance();
				}
			}
		}
		return instance;
	}
	
	public UserInfoBean getUserInfo(Context context) {
		UserInfoBean user = new UserInfoBean();
		user.setAll_income(prefs.getString(context, "all_income"));
		user.setCollect_c(prefs.getString(context, "collect_c"));
		user.setId(prefs.getString(context, "id"));
		user.setIncome(prefs.getString(context, "income"));
		user.setMoney(prefs.getString(context, "money"));
		// The bean's nickname comes from the same key that UserDao uses for nick_name.
		user.setNickname(prefs.getString(context, "nick_name"));
		user.setPurchased_c(prefs.getString(context, "purchased_c"));
		user.setPlay_c(prefs.getString(context, "play_c"));
		return user;
	}
	
	public void saveUserInfo(Context context,UserInfoBean user) {
		prefs.put(context,"all_income",user.getAll_income());
		prefs.put(context,"collect_c",user.getCollect_c());
		prefs.put(context,"id",user.getId());
		prefs.put(context,"income",user.getIncome());
		prefs.put(context,"money",user.getMoney());
		prefs.put(context,"nick_name",user.getNickname());
		prefs.put(context,"purchased_c",user.getPurchased_c());
		prefs.put(context,"play_c",user.getPlay_c());
	}
	
	public void clearUserInfo(Context context) {
		// The keys stay stored holding "", rather than being removed; this also blanks the
		// nickname that UserDao reads.
		prefs.put(context,"all_income","");
		prefs.put(context,"collect_c","");
		prefs.put(context,"id","");
		prefs.put(context,"income","");
		prefs.put(context,"money","");
		prefs.put(context,"nick_name","");
		prefs.put(context,"purchased_c","");
		prefs.put(context,"play_c","");
	}
}
