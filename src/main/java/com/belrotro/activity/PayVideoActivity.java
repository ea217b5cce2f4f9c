/*
 * Pays for a recorded course, or for the bundle it belongs to, from the account balance or through
 * WeChat Pay. initContentView takes the course bean from the launching intent's "data" extra,
 * reads the user and account beans from the application, registers the recharge receiver and
 * renders the course through showDemand. requestData loads nothing, because everything shown
 * arrives with the intent. initListener hands the activity to the checkbox and button listeners. A
 * purchase confirmed in onError, or a count of zero in onCountChanged, finishes the screen with a
 * "data" flag of true.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.inteface.IntCallback;
import com.belrotro.inteface.TextCallback;
import com.belrotro.presenter.StatusPresenter3;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WxPayManager;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

/**
 * 非直播课程付费界面
 *
 */
public class PayVideoActivity extends BaseActivity implements TextCallback,IntCallback,ActionBarClickListener  {

	@ViewInject(R.id.actionbar_pay_video)
	private ActionbarView actionBar;
	@ViewInject(R.id.txt_content_title)
	private TextView titleText;//内容标题
	@ViewInject(R.id.txt_paywallet)
	private TextView phoneText;//电话
	@ViewInject(R.id.payway_balance_text)
	private TextView balanceText;//余额
	@ViewInject(R.id.txt_paytotal)
	private TextView payAmountText;//支付总额
	@ViewInject(R.id.tv_paysubject)
	private TextView priceText;//课程单价

	@ViewInject(R.id.cb_useBalance)CheckBox balanceCheckBox;//使用余额支付选择框
	@ViewInject(R.id.cb_payway)CheckBox payCheckBox;//支付选择框
	@ViewInject(R.id.tv_video_paybtn)
	private TextView payButton;//支付按钮
	private RechargeBroad rechargeReceiver;
	boolean useBalance = false;//false表示不使用余额支付

	private Demand2Bean demand;
	private UserBean userBean;
	private UserInfoBean infoBean;
	private MyApplication app;
	/**
	 * Taken from demand. It is used both for display and for the balance comparison in pay().
	 */
	private String price;// 课程价格
	private String balance;// 账户余额

	private StatusPresenter3 payRequestHelper;
	private void showDemand() {

		String lessonTitle=demand.getHead_title();//课程名称
		String lessonCount=demand.getVideo_count();//课程量
		String showTitle="";

		//课程量大于1，展示x课程(4集)，否则只展示课程名称
		int number=Integer.valueOf(lessonCount);
		if(number>1){
			showTitle=lessonTitle+"("+lessonCount+"集"+")";
			titleText.setText(showTitle);
		}else{
			showTitle=lessonTitle;
			titleText.setText(showTitle);
		}


		// Without infoBean, balance stays null and the phone and balance views keep their layout
		// text.
		if (infoBean != null) {
			balance = infoBean.getMoney();
			phoneText.setText(infoBean.getPhone());//展示电话
			balanceText.setText(balance + "牛丸");
		}
		price = demand.getPrice();
		priceText.setText(price+"牛丸");
		// The total equals the single course price, since there is no period to choose on this
		// screen.
		payAmountText.setText("￥"+price);
	}


	final void pay() {

		if(useBalance){
			//使用余额支付
			double balanceValue=Double.valueOf(balance);
			double priceValue=Double.valueOf(price);
			if (priceValue > balanceValue) {
				ToastUtil.show2(this, "您的余额不足");
			} else {
				//这里不能直接用demand.getId()，因为如果该课程有套餐课程,
				//则按照套餐课程的id进行支付
				String setID=demand.getSetId();//获取套餐课程id,可能为空
				// An empty or null set id falls back to the course id. A setId of "" gives
				// demand.getId(), while a setId of "12" gives "12".
				String ref_id=TextUtils.isEmpty(setID)?demand.getId():setID;
				// ref_type is "1" here, against "2" on the live payment screen.
				String url=String.format("https://www.coursehub.example/app/user/pay_use_balance?access_token=%s&ref_id=%s&ref_type=1",
						userBean.getAccess_token(),ref_id);
				payRequestHelper.loadData(url);
			}
		}else{
			ToastUtil.show2(this, "正在前往微信支付的路上..");

			//微信支付
			String url=String.format("https://www.coursehub.example/app/user/pay?access_token=%s&payment=1&ref_id=%s&ref_type=1",
					userBean.getAccess_token(),TextUtils.isEmpty(demand.getSetId())?demand.getId():demand.getSetId());
			WxPayManager.getInstance(PayVideoActivity.this).pay(url, app);
		}

	}

	@Override
	public void onCountChanged(int count) {
		// Unlike the live screen, no id extra is returned. The caller only gets data true, under
		// result code 0 (RESULT_CANCELED).
		if (count == 0) {
			Intent intent = new Intent();
			intent.putExtra("data", true);
			setResult(0, intent);
			finish();
		}
	}

	/**
	 * Nothing to load, because showDemand has already filled every view from the intent extra.
	 */
	@Override
	public void requestData() {

	}

	@Override
	public void onSuccess(String message) {
		// The server's refusal (status "0") arrives here.
		ToastUtil.show2(this, message);
	}

	@Override
	public void onError(String message) {

		// Success is decided by exact text match. The recharge broadcast with data 0 lets
		// registered receivers react to the spent balance before the screen closes.
		if("购买成功!".equals(message)){
			Intent intent = new Intent("com.belrotro.broadcast.action_recharge");
			intent.putExtra("data", 0);
			sendBroadcast(intent);
			ToastUtil.show2(this, "购买成功");
			Intent intent3 = new Intent();
			intent3.putExtra("data", true);
			setResult(0, intent3);
			finish();
		}else{
			ToastUtil.show2(this, message);
		}

	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_pay_video);
		ViewUtils.inject(this);
		actionBar.setTab(40);
		actionBar.setListener(this);
		app = (MyApplication) getApplication();
		userBean = app.getUserBean();
		infoBean = app.getInfoBean();
		// demand must be non-null because showDemand reads it at the end of this method.
		demand = (Demand2Bean) getIntent().getSerializableExtra("data");
		payRequestHelper=new StatusPresenter3(PayVideoActivity.this, PayVideoActivity.this);

		IntentFilter filter = new IntentFilter("com.belrotro.broadcast.action_recharge");
		rechargeReceiver = new RechargeBroad(this);
		registerReceiver(rechargeReceiver, filter);
		// Runs last, after the views are bound and userBean, infoBean and demand are read, because
		// showDemand uses all of them.
		showDemand();
	}



	@Override
	public void initListener() {

		// 支付选择框的状态监听
		payCheckBox.setOnCheckedChangeListener(new PayVideoCheckedListener(this));
		// 是否使用余额按钮
		balanceCheckBox.setOnClickListener(new PayVideoToggleClickListener(this));
		// 支付按钮
		payButton.setOnClickListener(new PayVideoPayClickListener(this));
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {

		if(event.v.getId()==R.id.main_imgview_back){
			finish();
		}

	}





	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initContentView. Unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(rechargeReceiver);
	}


}
