/*
 * A process-wide singleton that keeps the logged-in user's fields in SharedPreferences through
 * SharedPrefsHelper, under fixed keys. saveUser writes eight keys, getUser reads the same keys
 * into a new UserBean, and clearUser removes them. prefs is static and only assigned inside
 * getInstance, so the other methods need an instance obtained from there first.
 */
package com.belrotro.dao;

import android.content.Context;

import com.belrotro.bean.UserBean;
import com.belrotro.utils.SharedPrefsHelper;

public class UserDao {

	private static UserDao instance;
	private static SharedPrefsHelper prefs; 
	
	private UserDao() {
		
	}
	
	public static UserDao getInstance() {
		if(instance == null) {
			// The second null check inside the lock stops two threads that both passed the first
			// check from creating two instances.
			synchronized (UserDao.class) {
				if(instance == null) {
					instance = new UserDao();
					// prefs is set together with instance, inside the lock, on the first call
					// only.
					prefs = SharedPrefsHelper.getInstance();
				}
			}
		}
		return instance;
	}
	
	public UserBean getUser(Context context) {
		UserBean user = new UserBean();
		// These keys must match saveUser. "nick_name" is also read and written by UserInfoDao, so
		// both classes share one stored nickname.
		user.setPhone(prefs.getString(context, "phone"));
		user.setPassword(prefs.getString(context, "password"));
		user.setNick_name(prefs.getString(context, "nick_name"));
		user.setIcon(prefs.getString(context, "icon"));
		// type is the only field stored as an int; the others go through getString and put with
		// strings.
		user.setType(prefs.getInt(context, "type"));
		user.setExpires_in(prefs.getString(context, "expires"));
		user.setCert_status(prefs.getString(context, "cert_status"));
		user.setAccess_token(prefs.getString(context, "access_token"));
		return user;
	}
	
	public void saveUser(Context context,UserBean user) {
		prefs.put(context,"phone",user.getPhone());
		prefs.put(context,"password",user.getPassword());
		prefs.put(context,"nick_name",user.getNick_name());
		prefs.put(context,"icon",user.getIcon());
		prefs.put(context,"expires",user.getExpires_in());
		prefs.put(context,"type",user.getType());
		prefs.put(context, "cert_status", user.getCert_status());
		prefs.put(context,"access_token",user.getAccess_token());
	}
	
	/**
	 * Keys are removed rather than blanked, unlike UserInfoDao.clearUserInfo, which writes empty
	 * strings.
	 */
	public void clearUser(Context context) {
		prefs.remove(context,"phone");
		prefs.remove(context,"password");
		prefs.remove(context,"icon");
		prefs.remove(context, "nick_name");
		prefs.remove(context, "expires");
		prefs.remove(context, "type");
		prefs.remove(context, "cert_status");
		prefs.remove(context, "access_token");
	}
}
