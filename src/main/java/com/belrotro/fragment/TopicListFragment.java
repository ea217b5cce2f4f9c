/*
 * Shows text-and-image topics matching a search keyword and tracks which ones the user has paid
 * for. initViews reads the cached user and access token from the application; lazyLoad encodes the
 * keyword and asks CharPresenter2 for topics, which return through the CharView callbacks. Opening
 * a topic starts ParticularActivity for a result: a returned paid status unlocks matching rows and
 * broadcasts the id, and result code 1 re-reads the login state and reloads. Pay clicks from the
 * adapter go to the presenter.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.CharAdapter;
import com.belrotro.adapter.CharClickListener;
import com.belrotro.presenter.CharPresenter2;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseLazyFragment;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.CharView;
import com.belrotro.widget.WaitingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TopicListFragment extends BaseLazyFragment implements
		AdapterView.OnItemClickListener, CharClickListener, CharView {

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.waitingLayout)
	private WaitingView waitingView;
	private CharAdapter adapter;
	private ImageLoader imageLoader;
	private CharPresenter2 presenter;
	private UserBean userBean;
	private UserInfoBean userInfo;
	private String keyword;
	private String userId;
	/**
	 * Null when no user is cached; re-read after result code 1 so a fresh login is used on reload.
	 */
	private String accessToken;
	private MyApplication app;//上下文

	@Override
	protected void initArguments(Bundle bundle) {
		keyword = bundle.getString("data");
	}

	@Override
	public View createView() {
		View view = View.inflate(getActivity(), R.layout.fragment_char, null);
		ViewUtils.inject(this, view);
		imageLoader = ImageLoader.getInstance();
		return view;
	}

	@Override
	public void initViews() {
		waitingView.showLoading();
		presenter = new CharPresenter2(getActivity(), this);
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);

		app = (MyApplication) getActivity().getApplication();
		userBean = app.getUserBean();
		userInfo = app.getInfoBean();
		if (userInfo != null) {
			userId = userInfo.getId();
		}
		if (userBean != null) {
			accessToken = userBean.getAccess_token();
		}
	}

	@Override
	public void loadData() {
		listView.setOnItemClickListener(this);
		// Pauses image loading while the list scrolls or flings and resumes it when scrolling
		// stops.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
	}

	// 懒加载数据
	@Override
	protected void lazyLoad() {
		String content;
		try {
			content = URLEncoder.encode(keyword, "UTF-8");
			String urlString = String.format(
					"https://www.videoapp.example/app/app_api/gettopic?access_token=%s&content=%s",
					accessToken, content);
			presenter.loadChars(urlString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header, so position 1 maps to data index 0.
		CharBean charBean = adapter.getData().get(position - 1);
		Intent intent = new Intent(getActivity(), ParticularActivity.class);
		intent.putExtra("data", charBean);
		intent.putExtra("isPay", charBean.getIspay());
		// Starts with request code 0; onActivityResult branches on the returned result code.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onCharClick(CharBean charBean) {
		presenter.startPayLive(this, charBean);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 0) { // 返回支付状态
				// A true "data" flag with a topic id marks that topic paid locally and broadcasts
				// the id so other receivers can refresh the same topic.
				boolean isPay = data.getBooleanExtra("data", false);
				String id = data.getStringExtra("id");
				if (isPay) {
					markAsPaid(id);
					Intent intent = new Intent("com.belrotro.broadcast.RefreshBroad");
					intent.putExtra("id", id);
					getActivity().sendBroadcast(intent);
				}
			}
		}
		// Runs even without result data: reloads user, info and token from the application, then
		// repeats the search.
		if (resultCode == 1) {// 重新请求，登录操作
			userBean = app.getUserBean();
			userInfo = app.getInfoBean();
			if (userBean != null) {
				accessToken = userBean.getAccess_token();
			}
			lazyLoad();
		}
	}

	// 支付后解锁
	private void markAsPaid(String id) {
		if (!TextUtils.isEmpty(id)) {
			for (CharBean charBean : adapter.getData()) {
				if (id.equals(charBean.getC_id())) {
					// Every row with a matching c_id gets ispay "0", which this code uses as the
					// paid marker; an empty id changes nothing.
					charBean.setIspay("0"); // 支付成功标记为已支付
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	private View headerView;

	// 展示图文列表
	private void showList(List<CharBean> dataList) {
		addHeader(dataList);
		adapter = new CharAdapter(getActivity(), dataList, R.layout.item_char,
				imageLoader);
		// The adapter reports pay clicks back through onCharClick.
		adapter.setListener(this);
		listView.setAdapter(adapter);
	}

	// 添加头部
	private void addHeader(List<CharBean> dataList) {
		// Only the first call inflates and adds the header, so its count keeps the size of the
		// first list, e.g. a first list of 4 still shows 4 after a reload.
		if (headerView == null) {
			headerView = View.inflate(getActivity(), R.layout.layout_headerview, null);
			TextView textView = (TextView) headerView.findViewById(R.id.tvLecturer);
			textView.setText("共找到"+dataList.size()+"个图文");

			listView.addHeaderView(headerView, null, false);
		}
	}

	@Override
	public void onRefreshSuccess(List<CharBean> dataList) {
		waitingView.hideLoading();
		showList(dataList);
	}

	@Override
	public void onError2(String error) {
		waitingView.showRetry(new TopicRetryListener(this));
	}

	@Override
	public void onLoadMoreSuccess(List<CharBean> dataList) {
	}

	@Override
	public void onLoadEnd() {
		// Here an end-of-load shows its message inside the waiting view rather than in a separate
		// empty view.
		waitingView.showMessage("没有找到更多图文...orz");
	}
}
