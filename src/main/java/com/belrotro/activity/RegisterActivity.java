/*
 * Collects phone, verification code and password for sign-up, and hands validation, code sending
 * and submission to RegisterPresenter. Each of the four edits gets its own holder that calls back
 * into afterTextChanged with the edited view, and the view's id picks which presenter check runs.
 * Sending a code posts RegisterCountdownTask on the shared handler before asking the presenter for
 * the captcha. An SMSBroad receiver can pass an incoming message to the presenter through
 * onSmsReceived. The agreement checkbox toggles the submit button between enabled and disabled
 * styles.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.broadcast.SMSBroad;
import com.belrotro.broadcast.SmsListener;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.presenter.RegisterPresenter;
import com.belrotro.textwatch.TextChangeListener;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.FloatLabeledEditText;
import com.belrotro.widget.WaitingView;

public class RegisterActivity extends BaseActivity implements TextChangeListener, SmsListener,
		ActionBarClickListener {

	@ViewInject(R.id.actionbar_twentyfive)
	private ActionbarView actionBar;

	@ViewInject(R.id.newLoading)
	private WaitingView waitingView;

	@ViewInject(R.id.get_code)
	TextView getCodeButton;

	@ViewInject(R.id.register_protocol_link)
	private TextView protocolLink;

	@ViewInject(R.id.set_register_phone)
	private EditText phoneEdit;

	@ViewInject(R.id.set_register_code)
	private EditText codeEdit;

	@ViewInject(R.id.set_register_password)
	private EditText passwordEdit;

	@ViewInject(R.id.set_register_confirm)
	private EditText confirmEdit;

	@ViewInject(R.id.register_phone_layout)
	private FloatLabeledEditText phoneInput;

	@ViewInject(R.id.register_code_layout)
	private FloatLabeledEditText codeInput;

	@ViewInject(R.id.register_password_layout)
	private FloatLabeledEditText passwordInput;

	@ViewInject(R.id.register_confirm_layout)
	private FloatLabeledEditText confirmInput;

	@ViewInject(R.id.submit_protocol)
	private CheckBox agreeBox;

	@ViewInject(R.id.register_submit)
	private Button submitButton;

	private RegisterPresenter registerPresenter;
	private SMSBroad smsReceiver;
	private IntentFilter smsFilter;

	/**
	 * Created in initContentView and used to run RegisterCountdownTask. onDestroy clears every
	 * callback posted to it.
	 */
	Handler handler;
	int countdown = 60;

	/**
	 * With an empty phone text, only a toast is shown. Otherwise the countdown task is posted to
	 * the main-thread handler, and then the presenter sends the captcha request.
	 */
	private void sendCode() {
		String telephone = phoneEdit.getText().toString();
		if ("".equals(telephone) || telephone == null) {
			ToastUtil.show2(this, "请先输入手机号码");
		} else {
			handler.post(new RegisterCountdownTask(this));
			registerPresenter.sendCaptcha();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after, View v) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3, View v) {

	}

	/**
	 * Called by the four holders with the edit each one watches. v.getId() picks the presenter
	 * check and the FloatLabeledEditText it updates.
	 */
	@Override
	public void afterTextChanged(Editable s, View v) {
		switch (v.getId()) {
		case R.id.set_register_phone:
			registerPresenter.checkPhone(phoneInput, s);
			break;
		case R.id.set_register_code:
			registerPresenter.checkPassword(codeInput, s);
			break;
		case R.id.set_register_password:
			registerPresenter.checkConfirmPassword(passwordInput, s);
			break;
		case R.id.set_register_confirm:
			registerPresenter.checkCaptcha(confirmInput, s);
			break;
		}
	}

	@Override
	public void onSmsReceived(String IncomingText) {
		registerPresenter.fillCaptchaFromSms(confirmInput, confirmEdit, IncomingText);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
		registerPresenter = new RegisterPresenter(this);
		actionBar.setTab(25);
		actionBar.setListener(this);
		// The receiver must exist before initListener runs, because that method sets this activity
		// as its listener.
		smsReceiver = new SMSBroad("10690000000000001");
		registerPresenter.registerSmsReceiver(smsReceiver, smsFilter);
		handler = new Handler();
		protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		protocolLink.getPaint().setAntiAlias(true);
	}

	@Override
	public void initListener() {
		// Each holder gets the edit it watches plus this activity as the TextChangeListener that
		// receives its callbacks.
		phoneEdit.addTextChangedListener(new RegisterFirstHolder(this, phoneEdit, this));
		codeEdit.addTextChangedListener(new RegisterSecondHolder(this, codeEdit, this));
		passwordEdit.addTextChangedListener(new RegisterThirdHolder(this, passwordEdit, this));
		confirmEdit.addTextChangedListener(new RegisterFourthHolder(this, confirmEdit, this));
		smsReceiver.setOnReceivedMessageListener(this);
	}

	@Override
	public void onActionClick(EventActionBarClickBean eventActionBarClickBean) {
		if (eventActionBarClickBean.v.getId() == R.id.main_imgview_back)
			finish();
		else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@OnClick({ R.id.get_code, R.id.register_submit, R.id.submit_protocol, R.id.register_protocol_link })
	public void onClick(View v) {
		// Every button here shares one throttle. A click judged too fast does nothing, including
		// the sync of the agreement checkbox.
		if (!ClickThrottle.isFastClick()) {
			if (v.getId() == R.id.get_code) {
				sendCode();
			}

			if (v.getId() == R.id.submit_protocol) {
				// Syncs the submit button with the checkbox state after the click. Checked enables
				// it with the highlight style; unchecked disables it with the grey label style.
				if (agreeBox.isChecked()) {
					submitButton.setClickable(true);
					submitButton.setEnabled(true);
					submitButton.setBackgroundResource(R.drawable.orange_highlight_state);
					submitButton.setTextColor(Color.parseColor("#ffffff"));
				} else {
					submitButton.setClickable(false);
					submitButton.setEnabled(false);
					submitButton.setBackgroundResource(R.drawable.border_button_white);
					submitButton.setTextColor(getResources().getColor(R.color.text_label));
				}
			}

			if (v.getId() == R.id.register_submit) {
				registerPresenter.submitRegister(waitingView);
			}

			if (v.getId() == R.id.register_protocol_link) {
				Intent intent = new Intent(this, ProtocolActivity.class);
				// ProtocolActivity receives tag 0 from this screen; SettingActivity opens it with
				// 3.
				intent.putExtra("tag", 0);
				startActivity(intent);
			}
		}
	}

	@Override
	public void requestData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending countdown tasks so none runs after destruction, then unregisters the
		// SMS receiver.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(smsReceiver);
	}
}
