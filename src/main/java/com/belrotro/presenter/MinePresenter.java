/*
 * Presenter for the personal and teacher center screens: it fetches user and teacher info over the
 * network and opens account-related activities. `requestUserInfo` and `requestTeacherInfo` hand
 * responses to listeners, which call `parseUserInfo` or `parseTeacherInfo` and then the shared
 * `view` field. Every open method except `openSettings` first requires a non-empty access token
 * from the `UserBean` and a non-null `UserInfoBean`. It shows a toast when only the info is
 * missing, and otherwise starts an activity that carries the token in its extras.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrotro.activity.LiveManageActivity;
import com.belrotro.activity.MyBillActivity;
import com.belrotro.activity.MyTeachActivity;
import com.belrotro.activity.SettingActivity;
import com.belrotro.activity.TakeMoneyActivity;
import com.belrotro.activity.UpdataTeacherActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.TeacherInfoBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.fragment.TeacherCenterFragment;
import com.belrotro.inteface.TeacherInfoCallback;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

/**
 * 
 * 先锋老师、个人中心等Presenter
 *
 */
public class MinePresenter extends ActivityHelper {
	
	TeacherInfoCallback view;
	
	public MinePresenter(Activity activity, TeacherInfoCallback view) {
		super(activity);
		this.view = view;
	}

	/**
	 * 解析先锋老师账户信息
	 */
	final TeacherInfoBean parseTeacherInfo(String t) {
		// Reads the "data" object out of the body through `JsonUtils` and maps it to
		// `TeacherInfoBean`. Any exception is printed and null is returned, so the success
		// listener skips the view.
		TeacherInfoBean b = null;
		Gson g = new Gson();
		try {
			String s = JsonUtils.getJsonObject(t, "data");
			b = g.fromJson(s, TeacherInfoBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	/**
	 * 解析普通用户信息
	 */
	final UserInfoBean parseUserInfo(String t) {
		// Parses the same way as `parseTeacherInfo`, but into `UserInfoBean`; returns null on any
		// failure.
		UserInfoBean b = null;
		Gson g = new Gson();
		try {
			String s = JsonUtils.getJsonObject(t, "data");
			b = g.fromJson(s, UserInfoBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	/**
	 * 打开个人中心-设置
	 */
	public void openSettings() {
		// Started for result with request code 3 from the host activity, so the result arrives in
		// that activity's `onActivityResult`.
		Intent i = new Intent(getActivity(), SettingActivity.class);
		getActivity().startActivityForResult(i, 3);
	}
	/**
	 * 打开个人中心-我的-直播教程
	 */
	public void openMyTeach(Fragment f, int i, UserBean bean, UserInfoBean user) {
		// A missing `UserBean` or an empty token returns silently, without a toast. Only a null
		// user shows one.
		if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
			if (user == null) {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
			} else {
				Intent in = new Intent(getActivity(), MyTeachActivity.class);
				in.putExtra("index", i);
				in.putExtra("data", bean.getAccess_token());
				in.putExtra("id", user.getId());
				// Started from the fragment, so the fragment receives request code 0. The extras
				// carry index, the token under "data", and the user id.
				f.startActivityForResult(in, 0);
			}
		}
	}
	/**
	 * 打开个人中心-先锋老师-直播管理
	 */
	public void openLiveManage(UserBean bean, UserInfoBean user) {
		if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
			if (user == null) {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
			} else {
				Intent i = new Intent(getActivity(), LiveManageActivity.class);
				i.putExtra("token", bean.getAccess_token());
				getActivity().startActivity(i);
			}
		}
	}
	/**
	 * 打开个人中心-先锋老师-修改先锋老师信息
	 */
	public void openUpdateTeacher(TeacherCenterFragment f, UserBean bean, UserInfoBean user) {
		if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
			if (user == null) {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
			} else {
				Intent in = new Intent(getActivity(), UpdataTeacherActivity.class);
				Bundle b = new Bundle();
				// `UserInfoBean` is stored as a Serializable under "data", with the token under
				// "token", both in one Bundle.
				b.putSerializable("data", user);
				b.putString("token", bean.getAccess_token());
				in.putExtras(b);
				f.startActivityForResult(in, 0);
			}
		}
	}
	/**
	 * 发送普通用户信息请求
	 */
	public void requestUserInfo(String s) {
		MyApplication.StringRequest(s, new UserInfoListener2(this), new UserInfoErrorListener2(this));
	}

	/**
	 * 打开个人中心-我的-我的钱包
	 */
	public void openMyBill(UserBean bean, UserInfoBean user) {
		if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
			if (user == null) {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
			} else {
				Intent i = new Intent(getActivity(), MyBillActivity.class);
				i.putExtra("token", bean.getAccess_token());
				getActivity().startActivity(i);
			}
		}
	}

	/**
	 * 发送先锋老师信息请求
	 */
	public void requestTeacherInfo(String s) {
		MyApplication.StringRequest(s, new TeacherInfoListener(this), new TeacherInfoErrorListener(this));
	}

	/**
	 * 打开个人中心-我的钱包-提现
	 */
	public void openTakeMoney(UserBean bean, UserInfoBean user) {
		if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
			if (user == null) {
				ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
			} else {
				Intent i = new Intent(getActivity(), TakeMoneyActivity.class);
				i.putExtra("token", bean.getAccess_token());
				// Income and phone come from the same `UserInfoBean` the guard checked, so
				// `TakeMoneyActivity` gets them without another request.
				i.putExtra("income", user.getIncome());
				i.putExtra("phone", user.getPhone());
				getActivity().startActivity(i);
			}
		}
	}
}
