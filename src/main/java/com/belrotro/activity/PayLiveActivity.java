/*
 * Lets a user buy a lecturer's live-video subscription for one week, one month or one season, paid
 * from the account balance or through WeChat Pay. initContentView binds the views, reads the
 * lecture id and name from the launching intent, shows the balance and a seven-day validity
 * window, and registers a receiver for the recharge broadcast. requestData then asks
 * TeacherHomePresenter for the prices, which come back through requestComplete into showPrices.
 * Tab clicks keep payAmount, payType and the shown dates in step, and pay() builds its request URL
 * from them. A purchase confirmed in onError, or a count of zero in onCountChanged, returns the
 * lecture id to the caller and closes the screen.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.inteface.IntCallback;
import com.belrotro.inteface.TeacherHomeView;
import com.belrotro.presenter.TeacherHomePresenter;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.DateUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WxPayManager;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;

/**
 * 视频直播付费界面
 * 
 */
public class PayLiveActivity extends BaseActivity implements TeacherHomeView,IntCallback,ActionBarClickListener {

	@ViewInject(R.id.actionbar)
	private ActionbarView actionBar;
	@ViewInject(R.id.weeklayout)
	private LinearLayout weekLayout;// 选项卡开始
	@ViewInject(R.id.week_text)
	private TextView weekTitleText;
	@ViewInject(R.id.week_price_text)
	private TextView weekPriceText;
	@ViewInject(R.id.monthlayout)
	private LinearLayout monthLayout;
	@ViewInject(R.id.month_text)
	private TextView monthTitleText;
	@ViewInject(R.id.month_price_text)
	private TextView monthPriceText;
	@ViewInject(R.id.seasonlayout)
	private LinearLayout seasonLayout;
	@ViewInject(R.id.season_text)
	private TextView seasonTitleText;
	@ViewInject(R.id.season_price_text)
	private TextView seasonPriceText;
	@ViewInject(R.id.anim_loading)
	private WaitingView waitingView;// 等待界面
	@ViewInject(R.id.payway_balance_text)
	private TextView balanceText;//余额
	@ViewInject(R.id.txt_paytotal)
	private TextView payAmountText;//支付总额
	@ViewInject(R.id.txt_lecture)
	private TextView lectureNameText;//课程名称
	@ViewInject(R.id.txt_info)
	private TextView validityText;//有效期说明
	@ViewInject(R.id.txt_pay_phone)
	private TextView phoneText;//电话
	@ViewInject(R.id.cb_useBalance)CheckBox balanceCheckBox;//使用余额支付选择框
	@ViewInject(R.id.tv_selectmonth)
	private TextView selectedPriceText;//选中的价格
	@ViewInject(R.id.cb_payway)private CheckBox payCheckBox;//支付选择框

	/** 选项卡类型区分 */
	private final int weekType = 1;
	private final int monthType = 2;
	private final int seasonType = 3;
	/**
	 * Sent as pay_live_daytype. onClick keeps it in step with the selected tab: "1" for week, "2"
	 * for month, "3" for season. It starts at "1" to match the default week tab.
	 */
	private String payType = "1";

	private String weekPrice;//周价格
	private String monthPrice;//月价格
	private String seasonPrice;//季价格
	private String lectureId;// 课程id
	private String lectureName;// 课程名
	private String phone;// 手机号
	private String balance;// 账户余额
	/**
	 * Holds the price string of the selected tab. It is null until showPrices runs, and pay()
	 * compares it with balance as a double.
	 */
	private String payAmount;// 支付金额
	private String startDate;// 开始日
	private String endDate;// 结束日
	private UserBean userBean;
	private UserInfoBean infoBean;
	private MyApplication app;
	private TeacherHomePresenter requestHelper;

	/**
	 * Package-visible. In this class it is only read, by pay(), which branches on it.
	 */
	boolean useBalance = false;//false表示不使用余额支付
	private RechargeBroad rechargeReceiver;



	/**
	 * Marks one tab's layout, title and price views as selected and clears the other two tabs. For
	 * example, selectTab(2) selects the three month views and deselects the week and season views.
	 * A type other than 1, 2 or 3 clears all nine.
	 */
	private void selectTab(int type) {
		weekLayout.setSelected(type == weekType);
		weekTitleText.setSelected(type == weekType);
		weekPriceText.setSelected(type == weekType);
		monthLayout.setSelected(type == monthType);
		monthTitleText.setSelected(type == monthType);
		monthPriceText.setSelected(type == monthType);
		seasonLayout.setSelected(type == seasonType);
		seasonTitleText.setSelected(type == seasonType);
		seasonPriceText.setSelected(type == seasonType);
	}

	private void pay() {

		// Both strings go through Double.valueOf, so balance and payAmount must be numeric text. A
		// price of "30" against a balance of "25.5" takes the insufficient-balance branch and
		// sends nothing.
		if (useBalance) {
			//使用余额支付
			double balanceValue=Double.valueOf(balance);
			double payAmountValue=Double.valueOf(payAmount);

			if (payAmountValue > balanceValue) {
				ToastUtil.show2(this, "您的余额不足");
			} else {
				// ref_type is fixed at "2" on this screen, and pay_live_daytype carries the chosen
				// period.
				String url=String.format("https://www.coursehub.example/app/user/pay_use_balance?access_token=%s&ref_id=%s&ref_type=%s&pay_live_daytype=%s",
						userBean.getAccess_token(),lectureId,"2",payType);
				requestHelper.submitStatus(url);

			}


		} else {
			ToastUtil.show2(this, "正在前往微信支付的路上..");
			//如果不使用余额支付，那么使用微信支付
			String url=String.format("https://www.coursehub.example/app/user/pay?access_token=%s&payment=1&ref_id=%s&ref_type=%s&pay_live_daytype=%s",
					userBean.getAccess_token(),lectureId,"2",payType);
			// The WeChat branch is taken without comparing against the balance.
			WxPayManager.getInstance(PayLiveActivity.this).pay(url, app);
		}

	}


	private void refreshAmountText(){
		payAmountText.setText("￥"+payAmount);
	}

	/**
	 * Called from requestComplete. Empty or null prices become "0" so that both the labels and
	 * Double.valueOf in pay() get a number. The week price becomes payAmount because week is the
	 * tab selected in initContentView.
	 */
	public void showPrices(TeacherHomeBean bean) {
		waitingView.hideLoading();
		this.weekPrice =bean.getPrice_week();
		this.monthPrice =bean.getPrice_moon();
		this.seasonPrice=bean.getPrice_season();
		if(TextUtils.isEmpty(weekPrice)){
			weekPrice ="0";
		}
		if(TextUtils.isEmpty(monthPrice)){
			monthPrice ="0";
		}
		if(TextUtils.isEmpty(seasonPrice)){
			seasonPrice="0";
		}

		selectedPriceText.setText(weekPrice +"牛丸");
		weekPriceText.setText(weekPrice +"牛丸");
		monthPriceText.setText(monthPrice +"牛丸");
		seasonPriceText.setText(seasonPrice+"牛丸");
		payAmount=weekPrice;
		refreshAmountText();
	}

	@Override
	public void onCountChanged(int count) {
		// Only a count of exactly zero closes the screen. Result code 0 equals
		// Activity.RESULT_CANCELED, so the caller has to read the "data" extra to learn the
		// outcome.
		if (count == 0) {
			Intent intent = new Intent();
			intent.putExtra("data", true);
			intent.putExtra("id", lectureId);
			setResult(0, intent);
			finish();
		}
	}

	@Override
	public void onSuccess(String message) {

		ToastUtil.show2(this, message);
	}

	@Override
	public void onError(String message) {
		// Success is recognised only by this exact text, including the trailing "!". Any other
		// message is just shown as a toast.
		if("购买成功!".equals(message)){
			//购买成功，刷新金额
			Intent intent = new Intent("com.belrotro.broadcast.action_recharge");
			intent.putExtra("data", 0);
			sendBroadcast(intent);

			ToastUtil.show2(this, "订阅讲师成功");
			Intent intent3 = new Intent();
			intent3.putExtra("data", true);
			intent3.putExtra("id", lectureId);
			setResult(0, intent3);
			finish();
		}else{
			ToastUtil.show2(this, message);
		}

	}

	@Override
	public void initContentView() {

		setContentView(R.layout.activity_pay_live);
		ViewUtils.inject(this);
		requestHelper=new TeacherHomePresenter(this,this);
		actionBar.setTab(22);// 设置tab
		actionBar.setListener(this);

        //默认是周付费
		selectTab(weekType);

		// 取出传递过来的课程id和课程名称
		lectureId = getIntent().getStringExtra("id");
		lectureName =getIntent().getStringExtra("name");

		app = (MyApplication) getApplication();
		infoBean = app.getInfoBean();
		userBean = app.getUserBean();

		// infoBean and userBean come from the application without a null check, so both must be
		// set before this screen opens.
		balance= infoBean.getMoney();
		phone=userBean.getPhone();
		balanceText.setText(balance+"牛丸");
		lectureNameText.setText(lectureName+"讲师1周");	//1个周期
		phoneText.setText(phone);

		//有效期，从今天起算
		startDate= DateUtils.formatCurrentDate("yyyy年MM月dd日");
		// The seven-day end date matches the default week tab. onClick recomputes it as 31 or 93
		// days for month and season, while startDate stays fixed at creation.
		endDate = DateUtils.formatDateAfterDays(7,"yyyy年MM月dd日");

		validityText.setText("有效期：" + startDate + " 至" + endDate + "，具体以订阅后时间为准。");


		// 注册广播
		IntentFilter filter = new IntentFilter("com.belrotro.broadcast.action_recharge");
		rechargeReceiver = new RechargeBroad(this);
		// Unregistered in onDestroy. The pairing must hold, because unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		registerReceiver(rechargeReceiver, filter);


	}

	@Override
	public void requestData() {
		// The loading view is hidden again in showPrices once the prices arrive.
		waitingView.showLoading();
		//更加课程id获取课程信息
		String url=String.format("https://www.coursehub.example/app/app_api/getlectinfo?id=%s",
				lectureId);
		requestHelper.loadTeacherHome(url);
	}
	@Override
	public void initListener() {

		// 支付选择框的状态监听
		payCheckBox.setOnCheckedChangeListener(new PayLiveCheckedListener(this));

	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {

		if (event.v.getId() == R.id.main_imgview_back) {
			finish();
		}

	}

	@OnClick({ R.id.weeklayout, R.id.monthlayout, R.id.seasonlayout,R.id.tv_paybtn,R.id.cb_useBalance})
	public void onClick(View v) {
		// The throttle covers all five ids, so a quick repeat tap on a tab is dropped just like a
		// repeat tap on the pay button.
		if (ClickThrottle.isFastClick()) {
			return;// 防止连点造成对后台重复请求
		}
		switch (v.getId()) {
		//这里的weeklayout,monthlayout,seasonlayout是周、月、季选项的布局块
			case R.id.weeklayout://选中该布局块
				selectTab(weekType);
				// Assigned from the field, so tapping a tab before showPrices has run leaves
				// payAmount null.
				payAmount=weekPrice;
				selectedPriceText.setText(weekPrice+"牛丸");
				lectureNameText.setText(lectureName+"讲师1周");
				endDate = DateUtils.formatDateAfterDays(7,"yyyy年MM月dd日");
				validityText.setText("有效期：" + startDate + " 至" + endDate + "，具体以订阅后时间为准。");
				payType = "1";
				refreshAmountText();
				break;
			case R.id.monthlayout://大包月
				selectTab(monthType);
				payAmount=monthPrice;
				selectedPriceText.setText(monthPrice+"牛丸");
				lectureNameText.setText(lectureName+"讲师1月");
				endDate = DateUtils.formatDateAfterDays(31,"yyyy年MM月dd日");
				validityText.setText("有效期：" + startDate + " 至" + endDate + "，具体以订阅后时间为准。");
				payType = "2";
				refreshAmountText();
				break;
			case R.id.seasonlayout://季度
				selectTab(seasonType);
				payAmount=seasonPrice;
				selectedPriceText.setText(seasonPrice+"牛丸");
				lectureNameText.setText(lectureName+"讲师1季");
				endDate = DateUtils.formatDateAfterDays(93,"yyyy年MM月dd日");
				validityText.setText("有效期：" + startDate + " 至" + endDate + "，具体以订阅后时间为准。");
				payType = "3";
				refreshAmountText();
				break;


			// Tapping the balance checkbox flips payCheckBox instead. setChecked fires
			// payCheckBox's change listener whenever the state actually changes.
			case R.id.cb_useBalance://切换支付选择框
				if(payCheckBox.isChecked()){
					payCheckBox.setChecked(false);
				}else{
					payCheckBox.setChecked(true);
				}

				break;
			case R.id.tv_paybtn://支付
				pay();
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(rechargeReceiver);
	}

	@Override
	public void requestComplete(Object t) {
		// The cast assumes loadTeacherHome delivers a TeacherHomeBean. Any other type throws
		// ClassCastException.
		showPrices((TeacherHomeBean)t);

	}

	@Override
	public void requestError(String message) {
		// Without the prices nothing can be paid, so a failed price request leaves a retry view.
		if (payAmount == null) {
			waitingView.showError(new PayLiveRetryListener(this));
		}
		// The toast appears for every failure, including a failed balance payment after the prices
		// have loaded, when no retry view is shown.
		ToastUtil.show2(this,
				"糟糕..网络不给力啊");
	}

}
