/*
 * Lists students in pages of ten, fetched with the access token from the arguments. requestData
 * asks StudentPresenter for page 1 of lect_customer, and StudentLoadMoreListener asks for further
 * pages. The GenericView callbacks build the StudentAdapter from the first result, append later
 * pages, show the empty or error state on the waiting view and close the loading footer.
 */
package com.belrotro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.StudentAdapter;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.StudentBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.StudentPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class StudentListFragment extends BaseFragment implements GenericView<StudentBean> {
	@ViewInject(2131427831)
	private PullUpListView listView;
	@ViewInject(2131427832)
	private WaitingView waitingView;
	private ImageLoader imageLoader;
	String token;
	StudentPresenter loader;
	int page=1,pageSize=10;
	private StudentAdapter studentAdapter;

	@Override
	public void onRefreshSuccess(List<StudentBean> newData) {
		// Only the first result hides the spinner and creates the adapter; later calls touch only
		// the loading footer.
		if (studentAdapter==null) {
			waitingView.hide();
			studentAdapter=new StudentAdapter(getActivity(), newData, R.layout.student_teacher_item,imageLoader);
			listView.setAdapter(studentAdapter);
		}
		if (listView.isLoading()) {
			// While a load-more is running, a null page steps page back so that the same page is
			// requested on the next scroll.
			if (newData==null) {
				page--;
			}
			listView.onLoadComplete();
		}
	}

	@Override
	public void onError2(String error) {
		waitingView.showError(new StudentRetryListener(this));
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadMoreSuccess(List<StudentBean> nextPage) {
		if (studentAdapter!=null) {
			studentAdapter.addItems(nextPage);
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadEnd() {
		// The empty message appears only when no page has been listed yet.
		if (studentAdapter==null) {
			waitingView.showEmpty("没有任何学员");
		}
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}
	}

	@Override
	public void reload() {
		waitingView.hide();
	}

	@Override
	protected void initArguments(Bundle arguments) {
		token=arguments.getString("token");
	}

	@Override
	public View initView(LayoutInflater inflater,
			ViewGroup group) {
		View view=View.inflate(getActivity(), R.layout.fragment_student_list, null);
		ViewUtils.inject(StudentListFragment.this,view);
		imageLoader=ImageLoader.getInstance();
		return view;
	}

	@Override
	protected void initViews() {
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
		listView.setOnLoadMoreListener(new StudentLoadMoreListener(StudentListFragment.this));
	}

	@Override
	protected void initListeners() {
		loader=new StudentPresenter(getActivity(),StudentListFragment.this);
	}

	@Override
	public void requestData() {
		// The spinner shows only while no adapter exists, and the request always asks for page 1.
		if (studentAdapter==null) {
			waitingView.showLoading();
		}
		String url=String.format("http://www.course-platform.example/app/user/lect_customer?access_token=%s&p=%d&size=%d", token,1,pageSize);
		loader.loadStudents(url);
	}

}
