/*
 * Personal-center screen. It switches between logged-out and logged-in layouts, shows the
 * collection, purchase, play and wallet counts with an unread-message badge, and sends each entry
 * click to ProfilePresenter. State is read from MyApplication's user and info beans. A server
 * refresh goes through requestProfile into requestInfoComplete, which caches the info and then
 * chains requestMessages into requestMsgComplete. Updates also come in through EventBus onEvent
 * handlers, two broadcast receivers registered in initListeners and unregistered in onDestroy, and
 * onActivityResult. helper and app are assigned in initListeners, and the other methods depend on
 * them.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.MessageBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.MsgBroad;
import com.belrotro.broadcast.MsgListener;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.dao.UserInfoDao;
import com.belrotro.eventBean.EventLoginBean;
import com.belrotro.eventBean.EventRefreshMeBean;
import com.belrotro.eventBean.EventUpdataBean;
import com.belrotro.find.FindLoadingView;
import com.belrotro.inteface.IntCallback;
import com.belrotro.inteface.UserInfoCallback;
import com.belrotro.presenter.ProfilePresenter;
import com.belrotro.application.MyApplication;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.BadgeView;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class MeFragment extends BaseFragment implements UserInfoCallback {

	@ViewInject(R.id.customActionBar1)
	public ActionbarView actionView;
	@ViewInject(R.id.layout_not_login)
	public LinearLayout layoutLogin;
	@ViewInject(R.id.layout_user_logined)
	public RelativeLayout layoutLogined;
	@ViewInject(R.id.img_me_icon)
	public RoundImageView imgUserIcon;
	@ViewInject(R.id.text_me_name)
	public TextView textUserName;
	@ViewInject(R.id.img_edit)
	public ImageView imgEdit;
	@ViewInject(R.id.layout_me_pay_course)
	public LinearLayout layoutPayCourse;
	@ViewInject(R.id.text_me_pay_course_counts)
	public TextView textPayCount;

	@ViewInject(R.id.layout_me_play_record)
	public LinearLayout layoutRecord;

	@ViewInject(R.id.text_me_play_record_counts)
	public TextView textPlayCount;

	@ViewInject(R.id.layout_me_collect)
	public LinearLayout layoutCollect;

	@ViewInject(R.id.text_me_collect_counts)
	public TextView textCollectCount;

	@ViewInject(R.id.text_me_invite)
	public TextView textInvite;

	@ViewInject(R.id.text_me_wallet)
	public TextView textMoney;

	@ViewInject(R.id.text_me_wallet_money)
	public TextView textMoneyCount;

	@ViewInject(R.id.text_me_message)
	public TextView textMessage;

	@ViewInject(R.id.message_tip_view)
	public BadgeView tipView;

	@ViewInject(R.id.text_me_teacher_apply)
	public TextView textTeacher;
	@ViewInject(R.id.apply_line)
	public View applyLine;
	@ViewInject(R.id.text_feedback)
	public TextView textFeedback;

	@ViewInject(R.id.text_me_login)
	public TextView btnLogin;

	@ViewInject(R.id.text_me_register)
	public TextView btnRegister;



	ProfilePresenter helper;
	private UserInfoBean infoBean;
	
	/**
	 * Compared against resultCode in onActivityResult, which handles only 7, 8 and 9.
	 */
	public final int RESULTCODE_LOGIN = 1;
	public final int RESULTCODE_REGISTER = 2;
	public final int RESULTCODE_SETTING = 3;
	public final int RESULTCODE_PHOTO = 4;
	public final int RESULTCODE_TAKE_PHOTO = 5;
	public final int RESULTCODE_PHOTO_CUT = 6;
	public final int RESULTCODE_UPDATA = 7;
	public final int RESULTCODE_MSG = 8;
	public final int RESULTCODE_COLLECT = 9;
	private MyApplication app;

	public static final String INTENT_KEY_COURSE = "course";
	/**
	 * Passed to openMyCourses: purchases use COURSE_ONE (0), collections use COURSE_TWO (1), play
	 * records use COURSE_THREE (2).
	 */
	public static final int COURSE_ONE = 0;
	public static final int COURSE_TWO = 1;
	public static final int COURSE_THREE = 2;
	private RechargeBroad rechargeReceiver;
	private MsgBroad msgReceiver;

	private IntCallback rechargeListener = new MeInfoCallback(this);

	private MsgListener msgListener = new MessageListener(this);

	private ActionBarClickListener actionbarListener = new ActionBarListener2(this);
	UserBean userBean;
	ArrayList<MessageBean> messages;


	// 根据讲师认证状态切换标题栏和申请入口
	private void updateTeacherView() {
		// A certified user gets tab 55 and the apply entry and its divider hidden. Any other
		// status, or no logged-in user, gets tab 5 with the entry shown.
		userBean = app.getUserBean();
		if(userBean!=null){
			if("已认证".equals(userBean.getCert_status())){
				actionView.setTab(55);
				helper.hideViews(textTeacher,applyLine);
			}
			if(!"已认证".equals(userBean.getCert_status())){
				actionView.setTab(5);
				helper.showViews(textTeacher,applyLine);
			}
		}else{
			actionView.setTab(5);
			helper.showViews(textTeacher,applyLine);
		}

	}
	@Override
	public View initView(LayoutInflater inflater, ViewGroup group) {


		// The root is a FindLoadingView, not an inflated layout, so the injected ids are looked up
		// inside it.
		View root = new FindLoadingView(getActivity());
		ViewUtils.inject(this,root);
		return root;
	}
	@Override
	protected void initViews() {
	}
	@Override
	protected void initListeners() {
		EventBus.getDefault().register(this);
		helper = new ProfilePresenter(getActivity(),this);
		actionView.setListener(actionbarListener);
		app = (MyApplication) getActivity().getApplication();
		userBean = app.getUserBean();
		infoBean = app.getInfoBean();
		updateTeacherView();
		// Lays out the logged-in or logged-out state from the application's cached beans before
		// any network call.
		helper.showUserInfo(layoutLogin,layoutLogined,imgUserIcon,textUserName,userBean,
				infoBean,textCollectCount,textPayCount,textPlayCount,textMoneyCount);
		//设置消息提示控件属性
		tipView.hide();
		// The badge starts hidden and is shown later, only when a positive count is known.
		tipView.setBadgeMargin(15,0);
		tipView.setBadgePosition(6);
		// 充值成功异步事件通知
		IntentFilter filter = new IntentFilter(
				"com.belrotro.broadcast.action_recharge");
		// Recharge and message broadcasts are routed to listeners built around this fragment; both
		// receivers must be unregistered in onDestroy.
		rechargeReceiver = new RechargeBroad(rechargeListener);
		getActivity().registerReceiver(rechargeReceiver, filter);
		// 消息中心异步通知事件
		msgReceiver = new MsgBroad(msgListener);
		IntentFilter filter2 = new IntentFilter("com.belrotro.broadcast.MsgBroad");
		getActivity().registerReceiver(msgReceiver, filter2);

		//先显示缓存数据
		try {
			// Shows cached counts at once. Any exception while doing so is swallowed, so an
			// incomplete cache does not stop startup.
			if(infoBean!=null){
				textCollectCount.setText(infoBean.getCollect_c());
				textPayCount.setText(infoBean.getPurchased_c());
				textPlayCount.setText(infoBean.getPlay_c());
				textMoneyCount.setText(infoBean.getMoney());
			}

		} catch (Exception e) {
		}

		// A stored positive count is shown right away without a request. Otherwise a logged-in
		// user's messages are fetched, and nothing happens for a guest.
		int count = app.getMsgCount();
		if (count > 0) {
			tipView.setText(count + "");
			tipView.show();
		} else if (userBean != null) {
			String path = String.format("http://www.edu-platform.example/app/user/msg?access_token=%s", userBean.getAccess_token());
			helper.requestMessages(path);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on resultCode, not requestCode, so the called screens pick the code to return.
		switch (resultCode) {
			case RESULTCODE_UPDATA:// 返回的昵称和头像数据
				Bitmap bitmap = null;
				String nickName = null;
				// The new nickname is shown and saved under "nick_name". A new bitmap is shown and
				// also posted as EventUpdataBean, which this fragment's own onEvent also receives.
				nickName = data.getExtras().getString("name");
				bitmap = (Bitmap) data.getExtras().getParcelable("bitmap");
				if (nickName != null) {
					textUserName.setText(nickName);
					SharedPrefsHelper.getInstance().put(getActivity(),"nick_name", nickName);
				}
				if (bitmap != null) {
					imgUserIcon.setImageBitmap(bitmap);
					EventBus.getDefault().post(new EventUpdataBean(bitmap));
				}
				break;
			case RESULTCODE_MSG:
				// Coming back from messages clears the badge and broadcasts a count of 0 with an
				// empty list, so MsgBroad listeners reset too.
				tipView.hide();
				Intent intent = new Intent("com.belrotro.broadcast.MsgBroad");
				intent.putExtra("msg", 0);
				intent.putExtra("data", new ArrayList<MessageBean>());
				getActivity().sendBroadcast(intent);
				break;
			case RESULTCODE_COLLECT:
				if(data!=null){
					// A missing "num" extra gives a delta of -1 to addCollectCount.
					int delta = data.getIntExtra("num",-1);
					helper.addCollectCount(textCollectCount,delta);
				}
				break;
		}

	}

	// 重新显示时刷新用户信息
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// When the fragment is shown again, it rereads both beans from the application,
			// because login or logout may have happened while it was hidden.
			app = (MyApplication) getActivity().getApplication();
			userBean = app.getUserBean();
			infoBean = app.getInfoBean();
			helper.showUserInfo(layoutLogin, layoutLogined, imgUserIcon, textUserName, userBean,
					infoBean,textCollectCount,textPayCount,textPlayCount,textMoneyCount);
			updateTeacherView();
		}
	}

	@OnClick({R.id.img_edit,R.id.img_me_icon,R.id.text_me_teacher_apply,
			R.id.layout_me_pay_course,R.id.layout_me_play_record, R.id.layout_me_collect, R.id.text_me_login,
			R.id.text_me_register,R.id.text_me_invite,R.id.text_me_wallet,
			R.id.text_me_message,R.id.text_feedback})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.img_edit:
				helper.openProfileEditor(this);
				break;
			// The avatar click is bound but does nothing.
			case R.id.img_me_icon:
				break;
			case R.id.layout_me_pay_course:
				helper.openMyCourses(userBean,COURSE_ONE);
				break;
			case R.id.layout_me_play_record:
				helper.openMyCourses(userBean,COURSE_THREE);
				break;
			case R.id.layout_me_collect:
				helper.openMyCourses(userBean,COURSE_TWO);
				break;
			case R.id.text_me_invite:
				helper.openInvite(infoBean,userBean);
				break;
			case R.id.text_me_wallet:
				helper.openWallet(infoBean,userBean);
				break;
			case R.id.text_me_message:
				helper.openMessages(this,userBean,messages);
				break;
			case R.id.text_me_teacher_apply:
				helper.openTeacherApply(userBean,infoBean);
				break;
			case R.id.text_feedback:
				helper.openFeedback();
				break;
			case R.id.text_me_register:
				helper.openRegister();
				break;
			case R.id.text_me_login:
				helper.openLogin("course",2);
				break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters only if registered, so a second unregister call is never made.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Removes temp.jpg from the external storage root if it exists.
		File file = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "temp.jpg");
		if (file.exists()) {
			file.delete();
		}
		// Pairs with the two registerReceiver calls in initListeners.
		getActivity().unregisterReceiver(rechargeReceiver);
		getActivity().unregisterReceiver(msgReceiver);
	}
	// 用户登录状态变化后修改UI
	public void onEvent(EventLoginBean loginBean) {
		// Tag 3 reloads the beans from the application, redraws the layout, blanks all four counts
		// and hides the badge.
		if (loginBean.activityTag == 3) {
			MyApplication app = (MyApplication) getActivity().getApplication();
			userBean = app.getUserBean();
			infoBean = app.getInfoBean();
			updateTeacherView();
			helper.showUserInfo(layoutLogin, layoutLogined, imgUserIcon, textUserName,userBean,
					infoBean,textCollectCount,textPayCount,textPlayCount,textMoneyCount);
			textCollectCount.setText("");
			textPayCount.setText("");
			textPlayCount.setText("");
			textMoneyCount.setText("");
			tipView.hide();
		}
		// Tags 1 and 2 take the user from the event, update the header through showLoggedOutState
		// with that user, and request the profile with its token, which leads to
		// requestInfoComplete.
		if (loginBean.activityTag == 1 || loginBean.activityTag == 2) {
			userBean = loginBean.userBean;
			helper.showLoggedOutState(layoutLogined,layoutLogin,textUserName, imgUserIcon, loginBean.userBean);
			String path = String.format("http://www.edu-platform.example/app/user/info?access_token=%s",
					loginBean.userBean.getAccess_token());
			helper.requestProfile(path);
		}
	}

	public void onEvent(EventRefreshMeBean refresh) {
		// Action 0 refetches the profile with the application's current token. The case falls
		// through to default, which only breaks.
		switch (refresh.action) {
			case 0:
				userBean = app.getUserBean();
				String path = String.format("http://www.edu-platform.example/app/user/info?access_token=%s",
						userBean.getAccess_token());
				helper.requestProfile(path);
			default:
				break;
		}
	}


	// 刷新个人中心头像
	public void onEvent(EventUpdataBean end) {
		// Shows the avatar carried by the event, including the one this fragment posts after
		// editing.
		imgUserIcon.setImageBitmap(end.bitmap);
	}




	@Override
	public void requestData() {

	}

	@Override
	public void requestInfoComplete(UserInfoBean info) {
		// Stores the fresh info in the application and in UserInfoDao before showing it, then
		// chains the message request. Any exception, such as a null userBean, is swallowed
		// silently.
		try {
			infoBean = info;
			MyApplication application = (MyApplication) getActivity().getApplication();
			application.setInfoBean(infoBean);
			// 缓存用户个人信息
			UserInfoDao.getInstance().saveUserInfo(getActivity(), infoBean);
			//显示最新数据
			textCollectCount.setText(info.getCollect_c());
			textPayCount.setText(info.getPurchased_c());
			textPlayCount.setText(info.getPlay_c());
			textMoneyCount.setText(info.getMoney());

			String path = String.format("http://www.edu-platform.example/app/user/msg?access_token=%s",
					userBean.getAccess_token());
			helper.requestMessages(path);
		} catch (Exception e) {
		}


	}


	@Override
	public void requestMsgComplete(ArrayList<MessageBean> beans, boolean error) {

		// The badge number comes from the stored "read_msg_count" preference, not from
		// beans.size(). It is saved to the application and broadcast with the list to MsgBroad
		// receivers.
		if (beans.size() > 0 && !error) {

			int count = SharedPrefsHelper.getInstance().getInt(getActivity(), "read_msg_count");
			app.setMsgCount(count);
			tipView.setText(count + "");
			tipView.show();

			Intent intent = new Intent("com.belrotro.broadcast.MsgBroad");
			intent.putExtra("msg", count);
			intent.putExtra("data", beans);
			getActivity().sendBroadcast(intent);
		}
        // Kept even when empty or failed, because openMessages is given this list on the next
        // message click.
        messages = beans;
	}


	@Override
	public void requestError(String error) {
		// Any request failure shows the same generic network toast.
		ToastUtil.show2(getActivity(), "网络不太好~");
	}


	}
