/*
 * Lets the signed-in user pick a top-up amount and start a WeChat payment for it. initContentView
 * wires the views, reads the user's phone and access token from MyApplication, shows the money
 * extra, and registers EventBus and a RechargeBroad receiver built with this activity. Amount taps
 * set the amount string and its label. Submitting disables the pay button and calls recharge, and
 * only onCountChanged or onResume turn the button back on. An EventCloseActivityBean or
 * onCountChanged(0) closes the screen.
 */
package com.belrotro.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventCloseActivityBean;
import com.belrotro.inteface.IntCallback;
import com.belrotro.presenter.TabSelectionPresenter;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WxPayManager;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.ypy.eventbus.EventBus;

public class RechargeActivity extends BaseActivity implements IntCallback,ActionBarClickListener {

	@ViewInject(R.id.actionbar_onepointfive)
	private ActionbarView actionBar;

	@ViewInject(R.id.pay_id)
	private TextView accountText;

	@ViewInject(R.id.pay_money)
	private TextView moneyText;

	@ViewInject(R.id.amount_10)
	private TextView amountTenView;

	@ViewInject(R.id.amount_20)
	private TextView amountTwentyView;

	@ViewInject(R.id.amount_50)
	private TextView amountFiftyView;

	@ViewInject(R.id.amount_other)
	private TextView amountZeroView;

	@ViewInject(R.id.edit_other)
	private EditText amountEdit;

	@ViewInject(R.id.amount_price)
	TextView amountLabel;

	@ViewInject(R.id.amount_submit)
	private TextView payButton;

	private TabSelectionPresenter amountSelector;

	private String moneyExtra;
	private String phone;
	/**
	 * Amount sent as text in the payment request. It starts at "10" to match tab 0, which
	 * initContentView selects, and holds "0" while the other-amount tab is chosen, a value
	 * recharge refuses.
	 */
	String amount = "10";
	private String accessToken;
	private MyApplication app;

	/**
	 * Builds the request URL from amount and accessToken and hands it to WxPayManager. With amount
	 * "0" no order is placed, so the button disabled by the submit click is re-enabled through
	 * onCountChanged(-1).
	 */
	private void recharge() {
		if (!"0".equals(amount)) {
			String wechat = String.format("http://www.course-site.example/app/user/wx_cz?money=%s&access_token=%s", amount, accessToken);
			WxPayManager.getInstance(this).pay(wechat, app);
		} else {
			ToastUtil.show2(this, "请输入充值金额");
			onCountChanged(-1);// 未下单，支付按钮恢复可点
		}
	}

	/**
	 * Exactly 0 finishes the activity; any other value restores the pay button's enabled,
	 * highlighted look. For example, recharge passes -1, so only the button is reset.
	 */
	@Override
	public void onCountChanged(int haveRead) {
		if (haveRead == 0) {
			finish();
		} else {
			payButton.setClickable(true);
			payButton.setEnabled(true);
			payButton.setBackgroundResource(R.drawable.orange_highlight_state);
			payButton.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_recharge);
		// Registered here and unregistered in onDestroy, so onEvent can close this screen while it
		// exists.
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		amountSelector = new TabSelectionPresenter(this);
		actionBar.setTab(41);
		actionBar.setListener(this);
		// Marks tab 0, the 10 option, as selected, matching the initial amount value.
		amountSelector.selectTab(amountTenView, amountTwentyView, amountFiftyView, amountZeroView,
				amountLabel, amountEdit, 0);
		moneyExtra = getIntent().getStringExtra("money");
		app = (MyApplication) getApplication();
		// getUserBean() is dereferenced, so a user must already be stored. Phone and token are
		// read once and reused for every submit.
		phone = app.getUserBean().getPhone();
		accessToken = app.getUserBean().getAccess_token();
		accountText.setText("充值账号: " + phone);
		moneyText.setText(moneyExtra);
		IntentFilter rechargeFilter = new IntentFilter("com.belrotro.broadcast.action_recharge");
		// The receiver is given this activity and listens for the recharge action.
		registerReceiver(new RechargeBroad(this), rechargeFilter);
	}

	@Override
	public void initListener() {
		amountEdit.addTextChangedListener(new RechargeAmountWatcher(this));
	}

	@Override
	public void onActionClick(EventActionBarClickBean eventActionBarClickBean) {
		if (eventActionBarClickBean.v.getId() == R.id.main_imgview_back)
			finish();
	}

	@OnClick({ R.id.amount_10, R.id.amount_20, R.id.amount_50, R.id.amount_other, R.id.amount_submit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.amount_10:
			amount = "10";
			// The label is the amount plus the yuan suffix, so "20" becomes "20元". Each case
			// passes its own tab index, 0 to 3, to selectTab.
			amountLabel.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
			amountSelector.selectTab(amountTenView, amountTwentyView, amountFiftyView, amountZeroView,
					amountLabel, amountEdit, 0);
			break;

		case R.id.amount_20:
			amount = "20";
			amountLabel.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
			amountSelector.selectTab(amountTenView, amountTwentyView, amountFiftyView, amountZeroView,
					amountLabel, amountEdit, 1);
			break;

		case R.id.amount_50:
			amount = "50";
			amountLabel.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
			amountSelector.selectTab(amountTenView, amountTwentyView, amountFiftyView, amountZeroView,
					amountLabel, amountEdit, 2);
			break;

		case R.id.amount_other:
			// With the custom tab, amount is "0", so a submit shows a toast instead of paying
			// unless amount changes first.
			amount = "0";
			amountLabel.setText(new StringBuilder(String.valueOf(amount)).append("元").toString());
			amountSelector.selectTab(amountTenView, amountTwentyView, amountFiftyView, amountZeroView,
					amountLabel, amountEdit, 3);
			break;

		case R.id.amount_submit:
			// The button is disabled before the throttle check. A throttled tap therefore leaves
			// it disabled until onResume or onCountChanged turns it back on.
			payButton.setClickable(false);
			payButton.setEnabled(false);
			payButton.setBackgroundResource(R.drawable.border_button_white);
			payButton.setTextColor(getResources().getColor(R.color.text_label));

			if (!ClickThrottle.isFastClick()) {
				ToastUtil.show2(this, "正在前往微信支付的路上..");
				recharge();
			}
			break;
		}
	}

	@Override
	public void requestData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(EventCloseActivityBean anony) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the pay button on every resume, including the first, so a submit that left it
		// disabled is undone when the user returns to this screen.
		payButton.setClickable(true);
		payButton.setEnabled(true);
		payButton.setBackgroundResource(R.drawable.orange_highlight_state);
		payButton.setTextColor(Color.parseColor("#ffffff"));
	}
}
