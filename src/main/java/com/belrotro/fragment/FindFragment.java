/*
 * Builds the discovery screen by loading its data through a chain of requests, then lays out a
 * teacher header above three reorderable sections. requestData shows the loading view and asks the
 * loader for banners. The ad, teacher, live and demand callbacks each store their list and issue
 * the next request. showChars ends the chain: it hides the loading view and, on first load, builds
 * the layout, fetches messages and checks once for an update. Listener classes in this package
 * share the package-private login and reload fields, and the section order is kept in
 * SharedPreferences between visits.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.base.BaseItemFindView;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.DemandBean;
import com.belrotro.bean.FindAdBean;
import com.belrotro.bean.FindLiveBean;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.bean.MessageBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.LoginBroad;
import com.belrotro.broadcast.LoginListener;
import com.belrotro.dialog.DownloadListener;
import com.belrotro.dialog.UpdateDialog;
import com.belrotro.eventBean.EventFindSwapLayoutBean;
import com.belrotro.eventBean.EventFindTeachBean;
import com.belrotro.find.FindArticleView;
import com.belrotro.find.FindDemandView;
import com.belrotro.find.FindFooterView;
import com.belrotro.find.FindLiveView;
import com.belrotro.find.FindTeacherView;
import com.belrotro.inteface.FindView;
import com.belrotro.inteface.VersionCallback;
import com.belrotro.presenter.FindDataLoader;
import com.belrotro.utils.AppUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.AdViewPager;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements FindView so the FindDataLoader created in initView can hand each result back through
 * the show callbacks.
 */
public class FindFragment extends BaseFragment implements FindView
{

	/**
	 * SharedPreferences keys under which the three section types are saved, in display order.
	 */
	private final String layoutKeyOne = "one_layout";
	private final String layoutKeyTwo = "two_layout";
	private final String layoutKeyThree = "three_layout";

	// 以下三个整形值表示3个视图类型
	private int firstLayoutType = 1;
	/**
	 * Default types for the second and third sections; loadLayoutOrder replaces them with the
	 * stored values once an order has been saved.
	 */
	private int secondLayoutType = 2;
	private int thirdLayoutType = 3;

	@ViewInject(R.id.find_actionbar)
	private ActionbarView actionBar;
	@ViewInject(R.id.find_scroll)
	private ScrollView scrollView;
	@ViewInject(R.id.find_container)
	private LinearLayout container;
	@ViewInject(R.id.find_ad_banner)
	private AdViewPager adPager;
	@ViewInject(R.id.find_loading_view)
	private WaitingView waitingView;

	//导师
	private FindTeacherView teacherView;
	//直播
	private FindLiveView liveView;
	//文章
	private FindArticleView charView;
	//需求
	private FindDemandView demandView;

	/**
	 * Results kept from the load chain until setupLayout uses them; setupLayout reads the sizes of
	 * the live and demand lists, so those must be set before showChars runs.
	 */
	private List<FindAdBean> adList;
	private List<FindTeacherBean> teacherList;
	private List<FindLiveBean> liveList;
	private List<DemandBean> demandList;
	private List<CharBean> charList;

	/**
	 * Package-private so LoginChangeListener can request the article page directly.
	 */
	FindDataLoader httpRequester;

	/**
	 * Section type ids in display order. loadLayoutOrder fills it with three entries, swapItems
	 * rebuilds it and saveLayoutOrder persists it.
	 */
	private LinkedList<Integer> viewOrder;

	UserInfoBean userInfo;
	UserBean user;
	MyApplication app;

	/**
	 * Sort parameter sent with the getlect request; replaced when an EventFindTeachBean arrives.
	 */
	private String order = "1";
	String userId;
	String accessToken;

	/**
	 * Page size sent as size in the gettopic article request, giving size=2.
	 */
	int pageSize = 2;
	/**
	 * Set by LoginChangeListener so the next showChars refreshes only the articles instead of
	 * building the layout again.
	 */
	boolean needReload = false;

	/**
	 * Section views in display order, excluding teacherView, which holds container index 0; index
	 * i holds the view whose parent position is i + 1.
	 */
	private LinkedList<BaseItemFindView> itemViews;
	// 更新逻辑 --------------------------------------------------------------------
	private boolean updateChecked = false;
	/**
	 * Created lazily by VersionCheckListener and kept here, so later checks reuse the same dialog.
	 */
	UpdateDialog updateDialog;
	private String versionName;

	/**
	 * Receives the response of the version request sent in checkUpdate.
	 */
	private VersionCallback updateCallback = new VersionCheckListener(this);

	/**
	 * Installed on the update dialog; finishes the host activity when the dialog reports a result.
	 */
	DownloadListener exitCallback = new ExitListener(this);

	// 显示消息
	@Override
	public void showMessages(ArrayList<MessageBean> data, boolean readed)
	{
		// Only a non-empty list that is not yet marked read updates the count and notifies
		// receivers.
		if (data.size() > 0)
		{
			if (!readed)
			{
				// The count comes from the stored read_msg_count value, not from data.size(). It
				// is copied into the application and sent with the list in a MsgBroad broadcast.
				final int count = SharedPrefsHelper.getInstance().getInt(
						getActivity(), "read_msg_count");
				app.setMsgCount(count);
				final Intent intent = new Intent("com.belrotro.broadcast.MsgBroad");
				intent.putExtra("msg", count);
				intent.putExtra("data", data);
				getActivity().sendBroadcast(intent);
			}
		}
	}

	// 显示轮播图片
	@Override
	public void showAds(List<FindAdBean> adList)
	{
		// Keeps the banners for setupLayout and continues the chain with the getlect URL, which
		// carries the current order.
		this.adList = adList;
		//发出下一个请求,获取推荐导师
		String lives = String.format("http://www.app-server.example/app/app_api/getlect?order=%s", 
				order);
		httpRequester.loadLives(lives);
	}

	// 请求异常处理
	@Override
	public void showError(String err)
	{
		// Any error replaces the loading view with a retry button. The button calls requestData
		// and restarts from the banner request; err itself is not shown.
		waitingView.showRetry(new RetryClickListener(this));
	}

	// 显示推荐导师页
	@Override
	public void showTeachers(List<FindTeacherBean> teacherList)
	{
		// Keeps the teachers and requests the getlive URL next.
		this.teacherList = teacherList;
		// 发出下一个请求
		httpRequester
				.loadTeachers("http://www.app-server.example/app/app_api/getlive");
	}

	// 显示直播列表
	@Override
	public void showLives(List<FindLiveBean> lives)
	{
		// The URL has no placeholders, so format returns it unchanged, with size=10.
		this.liveList = lives;
		//发出下一个请求
		String demandUrl = String.format("http://www.app-server.example/app/app_api/getvideolist?order=0&size=10");
		httpRequester.loadDemands(demandUrl);
	}

	//显示老师的回播列表
	@Override
	public void showDemands(List<DemandBean> demands)
	{
		this.demandList = demands;
		// Carries the current access token and pageSize. If no user was logged in at
		// initListeners, accessToken is null and %s writes the text null.
		final String articleUrl = String.format(
			 "http://www.app-server.example/app/app_api/gettopic?access_token=%s&size=%d", accessToken, pageSize);
		httpRequester.loadTeachersPage(articleUrl);
	}

	// 显示精彩文章列表
	@Override
	public void showChars(List<CharBean> charList)
	{
		this.charList = charList;
		// Hides the loading view in every case at the end of the chain.
		waitingView.hideLoading();
		// The first completion builds the whole screen. After a login only the article section is
		// refreshed, and the flag is cleared.
		if (!needReload)
		{
			setupLayout();
			requestMessages();
		} else
		{
			charView.refreshItems(charList, userId);
			needReload = false;
		}
		// Runs at most once per fragment instance, because checkUpdate sets updateChecked before
		// sending its request.
		if (updateChecked == false)
		{
			checkUpdate();
		}
	}

	// 刷新推荐导师
	@Override
	public void showRecommendTeachers(List<FindTeacherBean> teacherList)
	{
		// Clears the view first so the new teachers replace the old ones rather than being
		// appended after them.
		this.teacherList = teacherList;
		teacherView.clearTeachers();
		teacherView.addTeachers(teacherList);
	}

	// fragment声明周期 -------------------------------------------------------------------
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container)
	{
		// The root is a FindFooterView built in code, not inflated. inject then fills the
		// @ViewInject fields from it, so those fields are usable only after this call.
		FindFooterView view = new FindFooterView(getActivity());
		ViewUtils.inject(this, view);
		// The loader reports back to this fragment through the FindView callbacks.
		httpRequester = new FindDataLoader(getActivity(), this);
		return view;
	}

	@Override
	protected void initViews()
	{
	}

	@Override
	protected void initListeners()
	{
		// Relies on actionBar having been injected in initView.
		actionBar.setListener(actionListener);
		actionBar.setTab(3);
		// Registration lets the onEvent methods receive swap and teacher-order events.
		EventBus.getDefault().register(this);

		// Reads the saved order; this also creates itemViews and prefs, which addLayoutViews and
		// saveLayoutOrder use.
		viewOrder = loadLayoutOrder();

		teacherView = new FindTeacherView(getActivity());
		liveView = new FindLiveView(getActivity());
		charView = new FindArticleView(getActivity(), this);
		demandView = new FindDemandView(getActivity());

		// User and token are captured once here, and LoginChangeListener updates them after a
		// login. userId and accessToken stay null if the beans are missing.
		app = (MyApplication) getActivity().getApplication();
		userInfo = app.getInfoBean();
		user = app.getUserBean();
		if (userInfo != null)
		{
			userId = userInfo.getId();
		}
		if (user != null)
		{
			accessToken = user.getAccess_token();
		}

		// Concatenation turns the version into a string for the update URL.
		versionName = AppUtils.getVersion(getActivity()) + "";

		// 注册登录广播
		IntentFilter filter = new IntentFilter(
				"com.belrotro.broadcast.LoginBroad");
		// LoginBroad forwards login broadcasts to loginCallback; the receiver is unregistered in
		// onDestroy.
		loginReceiver = new LoginBroad(loginCallback);
		getActivity().registerReceiver(loginReceiver, filter);
	}

	private LoginBroad loginReceiver;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only results with data and resultCode 0. When the boolean data extra is true,
		// the article with that id is unlocked and a RefreshBroad broadcast carries the id.
		if (data != null && resultCode == 0)
		{
			boolean flag = data.getBooleanExtra("data", false);
			final String id = data.getStringExtra("id");
			if (flag)
			{
				charView.unlockItem(id);
				//刷新列表页
				final Intent intent = new Intent("com.belrotro.broadcast.RefreshBroad");
				intent.putExtra("id", id);
				getActivity().sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Checked first because onHiddenChanged may already have unregistered this fragment.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
		if (loginReceiver != null)
		{
			getActivity().unregisterReceiver(loginReceiver);
		}
	}

	// 交换子Item位置
	private void swapItems(int position)
	{
		// position is the 1-based parent position of the item moving up. With itemViews [live,
		// char, demand] and position 3, demand moves to index 1 with parent position 2, and char
		// moves to index 2 with parent position 3.
		final BaseItemFindView newItem = itemViews.get(position - 1);
		final BaseItemFindView oldItem = itemViews.get(position - 2);

		itemViews.set(position - 2, newItem);
		itemViews.set(position - 1, oldItem);

		newItem.setOnParentPosition(position - 1);
		oldItem.setOnParentPosition(position);

		// Rebuilt from each view's getLayoutId, so the next saveLayoutOrder stores the new order.
		viewOrder.clear();
		for (BaseItemFindView view : itemViews)
		{
			viewOrder.add(view.getLayoutId());
		}
	}

	// 子item布局顺序变化
	public void onEvent(EventFindSwapLayoutBean bean)
	{
		// 第一个topBar不允许移动
		if (bean.position != 1)
		{
			// Parent positions equal container indexes here, because teacherView holds index 0.
			int pos = bean.position;
			// 移除子类视图
			container.removeView(bean.view);
			// The view is re-inserted at container index bean.position and then given parent
			// position pos - 1, the position that swapItems assigns to it.
			container.addView(bean.view, bean.position);
			// 重置事件封装类中的位置
			bean.view.setOnParentPosition(pos - 1);
			// 交换视图集合中的相邻俩个子view
			swapItems(bean.position);

			// Returns to the top after each reorder.
			scrollView.smoothScrollTo(0, 0);
		}
	}

	// 显示推荐导师
	public void onEvent(EventFindTeachBean bean)
	{
		// The new order is kept for later getlect requests, and a teacher reload starts at once.
		order = bean.order;
		requestLectures();
	}

	// fragment显示/隐藏事件
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// A hidden fragment stops receiving events and pauses the banner autoplay. Showing it
		// again registers only when it is not already registered.
		if (hidden)
		{
			EventBus.getDefault().unregister(this);
			adPager.getRadioGroup().stopAutoPlay();

		} else
		{
			if (!EventBus.getDefault().isRegistered(this))
			{
				EventBus.getDefault().register(this);
			}
			adPager.getRadioGroup().startAutoPlay();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The order is saved on every pause; prefs was set in loadLayoutOrder.
		saveLayoutOrder();
		adPager.getRadioGroup().stopAutoPlay();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// adPager is null until initView injects it.
		if (adPager != null)
		{
			adPager.getRadioGroup().startAutoPlay();
		}
	}

	// 请求广告数据
	@Override
	public void requestData()
	{
		// Starts the load chain; RetryClickListener also enters here.
		waitingView.showLoading();
		httpRequester.loadAds("http://www.app-server.example/app/app_api/getbannerimg");
	}

	// 初次加载时布局各子视图并填充数据
	private void setupLayout()
	{
		// teacherView is added first, so it takes container index 0 ahead of the reorderable
		// sections.
		container.setBackgroundColor(Color.parseColor("#F2F2F2"));
		container.addView(teacherView);
		addLayoutViews();

		adPager.setAds(adList);
		teacherView.addTeachers(teacherList);

		// Live and demand data are set only when non-empty, and addLayoutViews has already hidden
		// an empty section. Articles are rendered even when the list is empty, and userId may be
		// null.
		if (liveList.size() != 0)
		{
			liveView.setLiveList(liveList);
		}
		if (demandList.size() != 0)
		{
			demandView.setDemandList(demandList);
		}
		charView.renderItems(charList, userId);
	}

	// actionBar 按钮点击事件 ---------------------------------------------------------------
	private ActionBarClickListener actionListener = new ActionBarListener(this);

	// 获取消息列表
	final void requestMessages()
	{
		// Messages are requested only for a logged-in user, with that user's current token.
		if (user != null)
		{
			String url = String
					.format("http://www.app-server.example/app/user/msg?access_token=%s",
							user.getAccess_token());
			httpRequester.loadMessages(url);
		}
	}

	// 登录/注销监听
	private LoginListener loginCallback = new LoginChangeListener(this);

	// 加载推荐导师
	private void requestLectures()
	{
		String lives = String.format("http://www.app-server.example/app/app_api/getlect?order=%s", 
				order);
		// Builds the same getlect URL as showAds with the current order, but passes it to
		// loadChars.
		httpRequester.loadChars(lives);
	}

	// 加载拖拽后的视图顺序
	private LinkedList<Integer> loadLayoutOrder()
	{
		viewOrder = new LinkedList<Integer>();
		itemViews = new LinkedList<BaseItemFindView>();
		prefs = SharedPrefsHelper.getInstance();
		int oneTypeValue = prefs.getInt(getActivity(), layoutKeyOne);
		// A value of -1 for the first key means no order was saved, so the defaults 1, 2, 3 are
		// stored. Otherwise the second and third types are read back and the first is used as
		// stored; for example, a saved 3, 1, 2 gives viewOrder [3, 1, 2].
		if (oneTypeValue == -1)
		{
			oneTypeValue = 1;
			prefs.put(getActivity(), layoutKeyOne, 1);
			prefs.put(getActivity(), layoutKeyTwo, secondLayoutType);
			prefs.put(getActivity(), layoutKeyThree, thirdLayoutType);
		} else
		{
			secondLayoutType = prefs.getInt(getActivity(), layoutKeyTwo);
			thirdLayoutType = prefs.getInt(getActivity(), layoutKeyThree);
		}
		viewOrder.add(oneTypeValue);
		viewOrder.add(secondLayoutType);
		viewOrder.add(thirdLayoutType);

		return viewOrder;
	}

	// 添加Item视图: 1 直播, 2 文章, 3 需求
	private void addLayoutViews()
	{
		// Each type adds its view to the container after teacherView and to itemViews. Empty live
		// or demand sections are still added, as GONE. A type outside 1 to 3 adds nothing.
		for (Integer type : viewOrder)
		{
			if (type == 1)
			{
				if (liveList.size() == 0)
				{
					liveView.setVisibility(View.GONE);
				}
				container.addView(liveView);
				itemViews.add(liveView);
			}
			if (type == 2)
			{
				container.addView(charView);
				itemViews.add(charView);
			}
			if (type == 3)
			{
				if (demandList.size() == 0)
				{
					demandView.setVisibility(View.GONE);
				}
				container.addView(demandView);
				itemViews.add(demandView);
			}
		}
		// Numbering starts at 1 because teacherView holds index 0; for example, order [2, 1, 3]
		// gives char 1, live 2 and demand 3.
		for (int i = 0; i < itemViews.size(); i++)
		{
			itemViews.get(i).setOnParentPosition(i + 1);
		}
	}

	// 保存拖拽后的视图顺序
	private SharedPrefsHelper prefs;

	private void saveLayoutOrder()
	{
		// Expects three entries in viewOrder, as loadLayoutOrder builds it.
		prefs.put(getActivity(), layoutKeyOne, viewOrder.get(0));
		prefs.put(getActivity(), layoutKeyTwo, viewOrder.get(1));
		prefs.put(getActivity(), layoutKeyThree, viewOrder.get(2));
	}

	//检查更新
	private void checkUpdate()
	{
		// Set before the request, so later showChars calls skip the check.
		updateChecked = true;
		String versionUrl = String.format(
				"http://www.app-server.example/app/app_api/update?version=%s", versionName);
		httpRequester.checkVersion(versionUrl, updateCallback);
	}
}
