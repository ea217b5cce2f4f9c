/*
 * Shows a paged list of topics fetched from the gettopic endpoint through CharacterPresenter,
 * which reports back via onRefreshSuccess, onLoadMoreSuccess, onError2 and onLoadEnd. A first load
 * or a swipe refresh always asks for page 1, while scrolling to the end asks for page + 1, and
 * page advances only when that load succeeds. An item's pay status is set to "0" either from a
 * ParticularActivity result or from a RefreshBroad broadcast, and both paths go through
 * updatePayStatus. The access token is read from MyApplication at setup and read again when an
 * activity returns result code 1, which rebuilds the list.
 */
package com.belrotro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.activity.SearchActivity;
import com.belrotro.adapter.CharAdapter2;
import com.belrotro.adapter.OnCharSelectedListener;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.broadcast.LoginBroad;
import com.belrotro.broadcast.LoginListener;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.CharacterCallback;
import com.belrotro.presenter.CharacterPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.OnLoadMoreListener;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 
 * 类名称：CharacterFragment
 * 内容摘要：特色直播页
 */
public class CharacterFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		OnCharSelectedListener, CharacterCallback, OnLoadMoreListener{
	@ViewInject(2131427748)
	private ActionbarView actionBar;
	@ViewInject(2131427750)
	private PullUpListView listView;
	@ViewInject(2131427749)
	private SwipeRefreshLayout refreshLayout;
	@ViewInject(2131427751)
	private WaitingView waitingView;
	private CharacterPresenter presenter;
	private ImageLoader imageLoader;
	private CharAdapter2 adapter;

	String accessToken; // token
	private String userId; // 用户id
	/**
	 * The last page merged into the list; it starts at 1 and is reset to 1 by every refresh or
	 * reload.
	 */
	int page = 1; // 页码
	private int pageSize = 10; // 每页数量
	/**
	 * Set when a returning activity asks for a reload; onRefreshSuccess then builds a fresh
	 * adapter and clears the flag.
	 */
	boolean needReload = false;
	
	// 登录广播接收器
	private LoginBroad loginReceiver;
	// 登录广播接收器监听器
	private LoginListener loginListener = new UserChangeListener(this);
	// 刷新广播接收器
	private RefreshBroad refreshReceiver;
	
	// actionbar监听器
	private ActionBarClickListener actionbarListener = new SearchClickListener(this);
		
	// 用户实体对象
	UserBean userBean;
	// 用户信息实体对象
	private UserInfoBean userInfo;
	// 将对应条目的支付状态置为"0"
	void updatePayStatus(String c_id) {
		// Every item with a matching c_id is updated, so duplicates all change, and a null or
		// empty id is ignored. This relies on setupAdapter having already created the adapter.
		if (!TextUtils.isEmpty(c_id)) {
			List<CharBean> data = adapter.getData();
			for (CharBean c : data) {
				if (c_id.equals(c.getC_id())) {
					c.setIspay("0");
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	// 初始化Adapter
	private void setupAdapter(List<CharBean> lives) {
		adapter = new CharAdapter2(getActivity(), lives, userId, R.layout.list_item_character2,
				imageLoader);
		adapter.setListener(this);
		listView.setAdapter(adapter);
	}
	
	// app应用级的变量,内部实现用于管理APP的Context
	MyApplication app;
	@Override
	public void requestData() {	
		// The full-screen loading view appears only before the first adapter exists; later reloads
		// do not show it.
		if (adapter == null) {
			waitingView.showLoading();
		}
		String url = String
				.format("http://www.academy.example/app/app_api/gettopic?access_token=%s&p=%d&size=%d",
						accessToken, 1, pageSize);
		presenter.loadCharacters(url);
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(this);
		// Image loading pauses during both scroll and fling, and scroll events are also forwarded
		// to listView itself.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	protected void initListeners() {
		EventBus.getDefault().register(this);
		presenter = new CharacterPresenter(getActivity(), this);
		actionBar.setListener(actionbarListener);
		actionBar.setTab(4);
		refreshLayout.setColorSchemeResources(R.color.app_green,
				R.color.app_orgin, R.color.app_blue,
				R.color.app_red);
		app = (MyApplication) getActivity().getApplication();
		userBean = app.getUserBean();
		userInfo = app.getInfoBean();
		if (userInfo != null) {
			userId = userInfo.getId();
		}
		// Without a logged-in user the token is an empty string, so the URL carries access_token=
		// with no value.
		if (userBean != null) {
			accessToken = userBean.getAccess_token();
		} else {
			accessToken = "";
		}
		// 注册登录广播接收器
		IntentFilter filter = new IntentFilter("com.belrotro.broadcast.LoginBroad");
		// Both receivers registered here are unregistered in onDestroy; the login receiver hands
		// user changes to UserChangeListener.
		loginReceiver = new LoginBroad(loginListener);
		getActivity().registerReceiver(loginReceiver, filter);
		
		// 注册刷新广播接收器
		IntentFilter refreshFilter = new IntentFilter(RefreshBroad.ACTION_REFRESH);
		refreshReceiver = new RefreshBroad(this);
		getActivity().registerReceiver(refreshReceiver, refreshFilter);
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		com.belrotro.find.CharacterLayout topView = new com.belrotro.find.CharacterLayout(getActivity());
		ViewUtils.inject(this, topView);
		// imageLoader must be set before initViews and setupAdapter pass it on.
		imageLoader = ImageLoader.getInstance();
		return topView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so this handling applies to every activity started for a
		// result, including ParticularActivity with request 4. Result code 0 with a true "data"
		// extra sets the pay status of the item whose id comes back in "id".
		if (data != null && resultCode == 0) {
			boolean result = data.getBooleanExtra("data", false);
			String cId = data.getStringExtra("id");
			if (result) {
				// 更新支付状态
				updatePayStatus(cId);
			}
		}
		// 重新获取用户信息并刷新数据
		if (resultCode == 1) {
			// needReload is set just before the check below, so result code 1 always leads to
			// requestData. onRefreshSuccess then rebuilds the adapter and resets page to 1.
			needReload = true;
			userBean = app.getUserBean();
			userInfo = app.getInfoBean();
			if (userBean != null) {
				accessToken = userBean.getAccess_token();
			}
			if (needReload) {
				requestData();
			}
		}
	}
	
	@Override
	public void onEvent(EventActionBarClickBean eventActionBarClick) {
		if (eventActionBarClick.v.getId() == R.id.imgview_actionbar_search) {
			// 跳转到搜索页面
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			int position, long id) {
		CharBean character = adapter.getData().get(position);
		Intent intent = new Intent(getActivity(), ParticularActivity.class);
		// The clicked CharBean travels as the "data" extra, and request code 4 brings its result
		// back to onActivityResult.
		intent.putExtra("data", character);
		startActivityForResult(intent, 4);
	}

	@Override
	public void onLoadMore() {
		// Example: with page 2 loaded, this asks for p=3. page becomes 3 only in
		// onLoadMoreSuccess, so after a failed load the next attempt asks for p=3 again.
		String url = String
				.format("http://www.academy.example/app/app_api/gettopic?access_token=%s&p=%d&size=%d",
						accessToken, page + 1, pageSize);
		presenter.loadMoreCharacters(url);
	}

	@Override
	public void onCharSelected(CharBean character) {
		this.presenter.openPayLive(this, character);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			EventBus.getDefault().unregister(this);
		} else if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onRefreshSuccess(List<CharBean> lives) {
		
		waitingView.hideLoading();
		// Trace: the first load builds the adapter, and page keeps its initial 1. A swipe refresh
		// resets page to 1 and swaps in the new data. A reload after result code 1 builds a new
		// adapter again.
		if (adapter == null) {
			setupAdapter(lives);
		}
		if (refreshLayout.isRefreshing()) {
			page = 1;
			refreshLayout.setRefreshing(false);
			adapter.setData(lives);
		}
		if (needReload) {
			page = 1;
			setupAdapter(lives);
			needReload = false;
		}
		
	}

	@Override
	public void onLoadMoreSuccess(List<CharBean> lives) {
		// Results that arrive while the list is not loading more are dropped, and page stays
		// unchanged.
		if (listView.isLoadingMore()) {
			page++;
			if (adapter != null) {
				adapter.addItems(lives);
			}
			listView.loadMoreComplete();
		}
		
	}

	@Override
	public void onError2(String message) {
		// On any failure the error view with its retry handler is shown, and any pending load-more
		// or refresh indicator is closed so the user can try again.
		waitingView.showError(new RetryListener2(this));
		if (listView.isLoadingMore()) {
			listView.loadMoreComplete();
		}
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		
	}

	@Override
	public void onLoadEnd() {
		// The empty message appears only when nothing was ever loaded; otherwise reaching the end
		// of the data just closes the indicators.
		if (adapter == null) {
			waitingView.showEmpty("没有更多图文啦，去看点别的吧");
		}
		if (listView.isLoadingMore()) {
			listView.loadMoreComplete();
		}
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		
	}

	/**
	 * Receives the ACTION_REFRESH broadcasts registered in initListeners and keeps the fragment so
	 * it can mark an item's pay status.
	 */
	public static class RefreshBroad extends BroadcastReceiver {
		final CharacterFragment fragment;
		public static final String ACTION_REFRESH = "com.belrotro.broadcast.RefreshBroad";
		
		public RefreshBroad(CharacterFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			 // A missing "id" extra gives null, which updatePayStatus ignores.
			 String c_id = intent.getStringExtra("id");
			 this.fragment.updatePayStatus(c_id);
		}
	}
}
