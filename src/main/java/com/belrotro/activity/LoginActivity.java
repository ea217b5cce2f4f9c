/*
 * Signs a user in. Text watchers on the account and password fields send each change to
 * LoginPresenter for validation. The login button hands the fields and both checkboxes to the
 * presenter, which reports back through requestComplete. A successful result is stored on the
 * application object, saved through UserInfoDao only when auto-login is checked, announced with a
 * broadcast and returned as result code 1 before the activity closes. initContentView injects the
 * views and creates the presenter, so it has to run before initListener or any click.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.dao.UserInfoDao;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.UserInfoView;
import com.belrotro.presenter.LoginPresenter;
import com.belrotro.textwatch.TextChangeListener;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.FloatLabeledEditText;
import com.belrotro.widget.WaitingView;

public class LoginActivity extends BaseActivity implements TextChangeListener, UserInfoView, ActionBarClickListener {

	@ViewInject(R.id.action_login) private ActionbarView actionBar;
	@ViewInject(R.id.float_phone) private FloatLabeledEditText accountLabeledEdit;
	@ViewInject(R.id.edit_phone) private EditText accountEdit;
	@ViewInject(R.id.float_password) private FloatLabeledEditText passwordLabeledEdit;
	@ViewInject(R.id.edit_password) private EditText passwordEdit;
	@ViewInject(R.id.checkbox_login) private CheckBox rememberCheckBox;
	@ViewInject(R.id.checkbox_autoLogin) private CheckBox autoLoginCheckBox;
	@ViewInject(R.id.waiting_login) private WaitingView waitingView;
	private LoginPresenter presenter;
	private MyApplication app;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count, View who) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after, View who) {
	}

	@Override
	public void afterTextChanged(Editable s, View who) {
		// Both checks compare the view id, so one listener serves both fields; changes from any
		// other view are ignored.
		if (who.getId() == R.id.edit_phone) presenter.validatePhone(accountLabeledEdit, s);
		if (who.getId() == R.id.edit_password) presenter.validatePassword(passwordLabeledEdit, s);
	}

	public void handleLoginResult(UserInfoBean infoBean) {
		app.setInfoBean(infoBean);
		// Without auto-login checked the user info is kept only in MyApplication and is not
		// written by UserInfoDao.
		if (autoLoginCheckBox.isChecked()) UserInfoDao.getInstance().saveUserInfo(this, infoBean);
		// Sends a broadcast with this action string so other components can react to the login.
		sendBroadcast(new Intent("com.belrotro.broadcast.LoginBroad"));
		// Result code 1 is the value that LiveManageActivity's onActivityResult treats as a reason
		// to reload.
		setResult(1);
		finish();
	}


	@Override
	public void requestComplete(Object t) {
		// The cast expects the presenter to pass a UserInfoBean; any other type throws
		// ClassCastException here.
		UserInfoBean infoBean = (UserInfoBean) t;
		handleLoginResult(infoBean);
	}

	@Override
	public void requestError(String err) {
	}

	@Override
	public void requestData() {

	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		app = (MyApplication) getApplication();
		actionBar.setTab(24);
		actionBar.setListener(this);
		presenter = new LoginPresenter(this, this);
		presenter.restoreSavedPhone(accountLabeledEdit, accountEdit);
	}

	@Override
	public void initListener() {
		accountEdit.addTextChangedListener(new LoginFirstHolder(this, accountEdit, this));
		passwordEdit.addTextChangedListener(new LoginSecondHolder(this, passwordEdit, this));
	}

	@OnClick({R.id.btn_login, R.id.tv_forgetPassWord})
	public void onClick(View v) {
		// Taps that ClickThrottle reports as too fast are dropped for both the login and the
		// forgot-password targets.
		if (!ClickThrottle.isFastClick()) {
			if (v.getId() == R.id.btn_login) {
				// Closes the soft keyboard before the presenter starts the login.
				WindowUils.closeInputMethod(getApplicationContext(), this);
				presenter.login(waitingView, accountEdit, passwordEdit, rememberCheckBox, autoLoginCheckBox);
			}
			if (v.getId() == R.id.tv_forgetPassWord) startActivity(new Intent(this, FindPassWordActivity.class));
		}
	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
		// Opening registration also finishes this screen, so pressing back in registration does
		// not return to login.
		if (v.v.getId() == R.id.main_text_right) {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
