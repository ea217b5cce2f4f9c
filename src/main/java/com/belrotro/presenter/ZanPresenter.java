/*
 * Sends a like for an item at most once per local user. A local database of ZanBean rows, keyed by
 * the user's phone and the item id, is used to refuse repeats.
 */
package com.belrotro.presenter;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.ZanBean;
import com.belrotro.inteface.LoadCallback;

public class ZanPresenter {
	
	LoadCallback zanView;
	private Context context;
	public ZanPresenter(LoadCallback zanView ,Context context){
		this.zanView = zanView;
		this.context = context;
	}
	
	public void addZan(String url,String id){
		// checkZanExists also records the like, so the row already exists before the request is
		// sent; a repeat call reports "already liked" through onLoadError instead.
		if(!checkZanExists(id)){
			MyApplication.StringRequest(url, new ZanResponseListener(this),new ZanErrorListener(this) );
		}else{
			zanView.onLoadError("你已经赞过了");
		}
	}
	
	public boolean checkZanExists(String id){
		boolean exist = false;
		UserBean userBean = MyApplication.app.getUserBean();
		String phone = "";
		if(userBean!=null){
			phone = userBean.getPhone();
		}
		DbUtils utils = DbUtils.create(context);
		utils.configDebug(true);
		ZanBean bean;
		// A match returns true. Otherwise a new row is saved and false is returned. An exception
		// also returns false, which lets the request go ahead.
		try {
			bean = utils.findFirst(
					Selector.from(ZanBean.class)
					.where("userId", "=", phone)
					.and("zanId", "=", id)
					);
			if(bean != null){
				exist = true;
			}else{
				bean = new ZanBean(id, phone);
				utils.saveBindingId(bean);
				utils.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exist;
	}
}
