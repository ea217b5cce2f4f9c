/*
 * Displays a lecturer's dashboard of avatar, income figures and fan, video and topic counts, with
 * entries that open related screens through MinePresenter. Data loads in a chain: requestData asks
 * for the user info, showUserInfo stores it in the application and local storage and then requests
 * the lecturer info, and showTeacherInfo fills the counters. initListeners must run before
 * requestData, since it sets app and presenter and registers this fragment with EventBus and two
 * broadcast receivers; onDestroy removes those registrations. onAmountSet and onCountChanged
 * adjust balances locally or trigger a reload, and child screens report edits back through
 * onActivityResult.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.presenter.MinePresenter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.TeacherInfoBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.broadcast.TakeMoneyBroad;
import com.belrotro.dao.UserInfoDao;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventTeachSwapBean;
import com.belrotro.eventBean.EventUpdataBean;
import com.belrotro.inteface.DoubleCallback;
import com.belrotro.inteface.IntCallback;
import com.belrotro.inteface.TeacherInfoCallback;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

/**
 * 讲师中心
 *
 */
public class TeacherCenterFragment extends BaseFragment implements
		IntCallback, DoubleCallback, TeacherInfoCallback, ActionBarClickListener {

	@ViewInject(R.id.avatar)
	private RoundImageView avatarView; // 头像
	@ViewInject(R.id.actionBar)
	private ActionbarView actionBar;
	@ViewInject(R.id.totalIncome)
	private TextView totalIncomeView; // 累积收入
	@ViewInject(R.id.yesterdayMoney)
	private TextView yesterdayMoneyView; // 昨日收入
	@ViewInject(R.id.money)
	private TextView incomeView; // 可提现余额
	@ViewInject(R.id.fansNum)
	private TextView fansCountView; // 粉丝数
	@ViewInject(R.id.fansNum2)
	private TextView videoCountView; // 讲解视频
	@ViewInject(R.id.fansNum3)
	private TextView topicCountView; // 直播图文
	/**
	 * Created in initListeners; every click handler and request goes through it, so none of them
	 * may run before that.
	 */
	private MinePresenter presenter;
	/**
	 * Shared application object holding the cached UserBean and UserInfoBean; this fragment writes
	 * the info bean back there after each local change.
	 */
	private MyApplication app;
	private TakeMoneyBroad takeMoneyReceiver;
	private IntentFilter takeMoneyFilter;
	private UserBean userBean;
	/**
	 * Null until the application has one cached or showUserInfo runs; updateInfoFromIntent and
	 * onAmountSet require it to be loaded.
	 */
	private UserInfoBean userInfoBean; // 用户信息
	/**
	 * Set only by showTeacherInfo; the topic-count branch of onActivityResult is skipped while it
	 * is still null.
	 */
	private TeacherInfoBean teacherInfoBean; // 讲师信息
	private RechargeBroad rechargeReceiver;
	/**
	 * Compared with the resultCode a child activity returns: 0 brings edited profile data, 11
	 * brings a number of topics to add.
	 */
	private final int requestCodeInfo = 0;
	private final int requestCodeTopic = 11;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = View.inflate(getActivity(), R.layout.fragment_teacher_center, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {

	}

	// 监听器
	@Override
	protected void initListeners() {
		actionBar.setTab(33);
		actionBar.setListener(this);
		presenter = new MinePresenter(getActivity(), this);

		// Registration lets onEvent receive avatar updates; onDestroy unregisters it.
		EventBus.getDefault().register(this);

		// 提现广播接收
		takeMoneyFilter = new IntentFilter("com.belrotro.broadcast.action_take_money");
		takeMoneyReceiver = new TakeMoneyBroad(this);
		// Both receivers are registered on the hosting activity and are removed again in
		// onDestroy.
		getActivity().registerReceiver(takeMoneyReceiver, takeMoneyFilter);

		// 充值广播接收
		IntentFilter intentFilter2 = new IntentFilter(
				"com.belrotro.broadcast.action_recharge");
		rechargeReceiver = new RechargeBroad(this);
		getActivity().registerReceiver(rechargeReceiver, intentFilter2);

		// 获取缓存中的用户信息
		app = (MyApplication) getActivity().getApplication();
		userBean = app.getUserBean();
		// The avatar is loaded from the cached icon URL only when both a user and an icon exist;
		// otherwise the view keeps its layout image.
		if (userBean != null) {
			if (userBean.getIcon() != null) {
				String iconUrl = userBean.getIcon();
				ImageLoader.getInstance().displayImage(iconUrl, avatarView,
						ImageOptions.avatarOptions());
			}
		}

		// 用户的信息
		userInfoBean = app.getInfoBean();
	}

	@Override
	public void requestData() {
		// Re-read each time so a login or logout since initListeners is picked up; with no user
		// nothing is requested and the screen keeps its current values.
		userBean = app.getUserBean();
		if (userBean != null) {
			String url = String.format("http://www.videoapp.example/app/user/info?access_token=%s",
					userBean.getAccess_token());
			presenter.requestUserInfo(url);
		}
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.imgview_actionbar_setting) { // 点击设置
			presenter.openSettings();
		}

		if (event.v.getId() == R.id.main_text_left) { // 切换到讲师首页
			EventBus.getDefault().post(new EventTeachSwapBean());
		}
	}

	// 接受头像广播
	public void onEvent(EventUpdataBean updataBean) {
		avatarView.setImageBitmap(updataBean.bitmap);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Profile edits arrive with result code 0 and carry a Bundle of changed fields.
			if (resultCode == requestCodeInfo) { // 修改讲师资料
				updateInfoFromIntent(data);
			}
			if (resultCode == requestCodeTopic && teacherInfoBean != null) { // 返回图文数量
				int num = data.getIntExtra("num", 0);
				String topic = teacherInfoBean.getC_topic();
				// An empty stored count counts as 0, e.g. stored "5" plus returned num 2 shows
				// "7", and stored empty plus 2 shows "2".
				int c_topic = TextUtils.isEmpty(topic) ? 0 : Integer.valueOf(topic);
				teacherInfoBean.setC_topic(num + c_topic + "");
				topicCountView.setText(teacherInfoBean.getC_topic());
			}
		}
	}

	// 修改讲师资料
	private void updateInfoFromIntent(Intent data) {
		Bundle bundle = data.getExtras();
		// The edited avatar is shown here and also posted on EventBus; since this fragment is
		// registered, its own onEvent sets the same bitmap again.
		Bitmap bitmap = bundle.getParcelable("bit");
		if (bitmap != null) {
			avatarView.setImageBitmap(bitmap);
			EventBus.getDefault().post(new EventUpdataBean(bitmap));
		}
		// Each field below overwrites the cached info only when the returned value is non-empty,
		// so a blank entry never clears an existing value.
		String name = bundle.getString("nickname");
		if (!TextUtils.isEmpty(name)) {
			userInfoBean.setName(name);
		}
		String sex = bundle.getString("sex");
		if (!TextUtils.isEmpty(sex)) {
			userInfoBean.setSex(sex);
		}
		String birthday = bundle.getString("birthday");
		if (!TextUtils.isEmpty(birthday)) {
			userInfoBean.setBirthday(birthday);
		}
		String province = bundle.getString("province");
		if (!TextUtils.isEmpty(province)) {
			userInfoBean.setProvince(province);
		}
		String city = bundle.getString("city");
		if (!TextUtils.isEmpty(city)) {
			userInfoBean.setCity(city);
		}
		String intro = bundle.getString("intro");
		if (!TextUtils.isEmpty(intro)) {
			userInfoBean.setIntro(intro);
		}
		String email = bundle.getString("email");
		if (!TextUtils.isEmpty(email)) {
			userInfoBean.setEmail(email);
		}
		String domain = bundle.getString("domain");
		if (!TextUtils.isEmpty(domain)) {
			userInfoBean.setDomain(domain);
		}
		// Writes the merged bean back so later getInfoBean calls see the edits.
		app.setInfoBean(userInfoBean);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		getActivity().unregisterReceiver(takeMoneyReceiver);
		getActivity().unregisterReceiver(rechargeReceiver);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * Each branch passes the current user and info beans to the presenter, which opens the
	 * matching screen.
	 */
	@OnClick({ R.id.liveTeachVideoWrapper, R.id.modifyInfo, R.id.fansLayout,
			R.id.teachVideo, R.id.topicLayout, R.id.liveManageLayout,
			R.id.takeMoneyBtn, R.id.billsLayout, R.id.billsLayout2 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modifyInfo: // 修改讲师信息
			presenter.openUpdateTeacher(this, userBean, userInfoBean);
			break;
		case R.id.liveManageLayout: // 直播产品
			presenter.openLiveManage(userBean, userInfoBean);
			break;
		case R.id.liveTeachVideoWrapper:
			// The live-teach wrapper and the fans layout both open the teach screen with index 0;
			// teach video uses 1 and topics use 2.
			presenter.openMyTeach(this, 0, userBean, userInfoBean);
			break;
		case R.id.fansLayout: // 我的粉丝
			presenter.openMyTeach(this, 0, userBean, userInfoBean);
			break;
		case R.id.teachVideo: // 讲解视频
			presenter.openMyTeach(this, 1, userBean, userInfoBean);
			break;
		case R.id.topicLayout: // 直播图文
			presenter.openMyTeach(this, 2, userBean, userInfoBean);
			break;
		case R.id.takeMoneyBtn: // 提现
			presenter.openTakeMoney(userBean, userInfoBean);
			break;
		case R.id.billsLayout: // 历史账单
		// Both bill layouts open the same bill screen.
		case R.id.billsLayout2:
			presenter.openMyBill(userBean, userInfoBean);
			break;
		default:
			break;
		}
	}

	// 广播接收
	@Override
	public void onAmountSet(Double amount) {
		// Subtracts the amount from both balances, which are stored as strings, e.g. income
		// "100.0" and amount 30.0 give "70.0"; only the income text is refreshed.
		double m = Double.valueOf(userInfoBean.getIncome());
		double m2 = Double.valueOf(userInfoBean.getMoney());
		double result = m - amount;
		double result2 = m2 - amount;
		userInfoBean.setIncome(result + "");
		userInfoBean.setMoney(result2 + "");
		app.setInfoBean(userInfoBean);
		incomeView.setText(userInfoBean.getIncome());
	}

	@Override
	public void onCountChanged(int count) {
		// A count of zero triggers a full reload of user and lecturer info; any other count is
		// ignored.
		if (count == 0) {
			requestData();
		}
	}

	@Override
	public void onError(String error) {
		ToastUtil.show(getActivity(), "网络不太给力");
	}

	@Override
	public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {
		this.teacherInfoBean = teacherInfoBean;

		// 昨日收入
		String yestMoney = this.teacherInfoBean.getYest_money();
		// 粉丝数
		String c_fans = this.teacherInfoBean.getC_fans();
		// 视频数
		String c_video = this.teacherInfoBean.getC_video();
		// 图文数
		String c_topic = this.teacherInfoBean.getC_topic();
		// Empty counts display as "0"; yesterday's income is shown exactly as returned.
		c_fans = TextUtils.isEmpty(c_fans) ? "0" : c_fans;
		c_video = TextUtils.isEmpty(c_video) ? "0" : c_video;
		c_topic = TextUtils.isEmpty(c_topic) ? "0" : c_topic;

		yesterdayMoneyView.setText(yestMoney);
		fansCountView.setText(c_fans);
		videoCountView.setText(c_video);
		topicCountView.setText(c_topic);

		// Income totals come from the user info loaded earlier in the chain and are left untouched
		// when it is absent.
		if (userInfoBean != null) {
			// 累积总收入
			String allIncome = userInfoBean.getAll_income();
			// 可提现余额
			String income = userInfoBean.getIncome();
			allIncome = TextUtils.isEmpty(allIncome) ? "0" : allIncome;
			income = TextUtils.isEmpty(income) ? "0" : income;

			totalIncomeView.setText(allIncome);
			incomeView.setText(income);
		}
	}

	@Override
	public void showUserInfo(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
		app.setInfoBean(userInfoBean);
		// Persists the info locally before chaining into the lecturer request, which is made only
		// from here.
		UserInfoDao.getInstance().saveUserInfo(getActivity(), userInfoBean);

		// 请求讲师信息
		String url = String.format("http://www.videoapp.example/app/user/lect_info?access_token=%s",
				userBean.getAccess_token());
		presenter.requestTeacherInfo(url);
	}

}
