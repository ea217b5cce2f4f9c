/*
 * Loads and parses the char list for a CharView, and opens the pay screen for one item, sending
 * the user to log in first when needed. startPayLive reads the user and user info held by
 * MyApplication. With no user it starts LoginActivity with request code 0. With a user but no info
 * it shows a toast. With both it starts PayLiveActivity with request code 1, so the fragment gets
 * a different code for each screen.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.CharView;
import com.belrotro.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class CharPresenter2 extends ActivityHelper {

	CharView view;

	public CharPresenter2(Activity activity, CharView view) {
		super(activity);
		this.view = view;
	}

	public void startPayLive(Fragment fragment, CharBean char1) {
		MyApplication app = (MyApplication) this.getActivity().getApplication();

		UserBean userBean = app.getUserBean();
		UserInfoBean infoBean = app.getInfoBean();

		if (userBean != null) {
			if (infoBean != null) {

				// An item without an id opens nothing and shows no message.
				if (char1.getC_id() != null) {
					String charId = char1.getC_id();
					Intent intent = new Intent(getActivity(), PayLiveActivity.class);
					intent.putExtra("id", charId);
					intent.putExtra("name", char1.getC_name());
					fragment.startActivityForResult(intent, 1);
				}
			} else {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
				return;
			}
		} else {
			fragment.startActivityForResult(new Intent(getActivity(), LoginActivity.class),
					0);

		}
	}

	public void loadChars(String url) {
		MyApplication.StringRequest(url, new CharResponseListener2(this),
				new CharErrorListener2(this));
	}

	/**
	 * Returns null on any parse failure or when the data array is missing; CharResponseListener2
	 * then leaves the view untouched.
	 */
	public List<CharBean> parseChars(String json) {
		Gson gson = new Gson();
		List<CharBean> list = null;
		try {
			String subjects = new JSONObject(json).getJSONArray("data")
					.toString();
			list = gson.fromJson(subjects, new CharListType2(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
