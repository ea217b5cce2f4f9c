/*
 * Shows lecturers matching a search keyword from the arguments bundle. initViews creates
 * FindTeacherPresenter and shows the loading view; lazyLoad, the deferred load hook of
 * BaseLazyFragment, encodes the keyword and asks the presenter for lecturers. Results come back
 * through FindTeacherView: a list gets a count header and a new adapter, an end-of-load shows the
 * empty message, and an error offers a retry that reruns lazyLoad.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.TeacherAdapter;
import com.belrotro.presenter.FindTeacherPresenter;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.base.BaseLazyFragment;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.inteface.FindTeacherView;
import com.belrotro.widget.WaitingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TeacherListFragment extends BaseLazyFragment implements
		AdapterView.OnItemClickListener, FindTeacherView {

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.waitingLayout)
	private WaitingView waitingView;
	private FindTeacherPresenter presenter;
	private TeacherAdapter adapter;
	private String keyword;
	@ViewInject(R.id.emptyView)
	private TextView emptyView;
	private View headerView;

	@Override
	protected void initArguments(Bundle bundle) {
		keyword = bundle.getString("data");
	}

	@Override
	public View createView() {
		View view = View.inflate(getActivity(), R.layout.fragment_char, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		presenter = new FindTeacherPresenter(getActivity(), this);
		listView.setHeaderDividersEnabled(false);
		waitingView.showLoading();
	}

	@Override
	public void loadData() {
		listView.setOnItemClickListener(this);
	}

	// 懒加载数据
	@Override
	protected void lazyLoad() {
		try {
			// The presenter must already exist, so initViews has to run before lazyLoad; encoding
			// turns "a b" into "a+b".
			String content = URLEncoder.encode(keyword, "UTF-8");
			String urlString = String.format(
					"http://www.videoapp.example/app/app_api/getlect?content=%s", content);
			presenter.loadTeachers(urlString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header view takes position 0, so the first lecturer at position 1 maps to data index
		// 0.
		FindTeacherBean findTeacherBean = adapter.getData().get(position - 1);
		Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
		intent.putExtra("id", findTeacherBean.getId());
		startActivity(intent);
	}

	// 添加头部
	private void addHeader(List<FindTeacherBean> dataList) {
		headerView = View.inflate(getActivity(), R.layout.layout_headerview, null);
		TextView textView = (TextView) headerView.findViewById(R.id.tvLecturer);
		// The header reports the size of the returned list, e.g. three results give a count of 3.
		textView.setText("共找到" + dataList.size() + "位讲师");

		// Added as non-selectable and before setAdapter, so taps on it do not reach onItemClick;
		// each call to addHeader adds one more header.
		listView.addHeaderView(headerView, null, false);
	}

	// 展示讲师列表
	private void showList(List<FindTeacherBean> dataList) {
		addHeader(dataList);
		adapter = new TeacherAdapter(getActivity(), dataList, R.layout.item_find_teacher);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefreshSuccess(List<FindTeacherBean> dataList) {
		waitingView.hideLoading();
		showList(dataList);
	}

	@Override
	public void onError2(String error) {
		waitingView.showRetry(new TeacherRetryListener(this));
	}

	@Override
	public void onLoadMoreSuccess(List<FindTeacherBean> dataList) {
	}

	@Override
	public void onLoadEnd() {
		waitingView.hideLoading();
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText("没有找到相关讲师...orz");
	}
}
