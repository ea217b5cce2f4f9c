/*
 * Lists the topics of one lecture, loaded lazily when the fragment is first shown. lazyLoad asks
 * CharPresenter for page 1 of getlecttopic for lectureId, ten items per page, and
 * TopicLoadMoreListener asks for later pages by raising page. The CharListPageView callbacks
 * create the CharAdapter3 from the first data, append later pages and close the loading footer.
 * The publish button opens PublishActivity for a result; a successful publish raises a counter,
 * reports it to the host activity and reloads the list.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.CharAdapter3;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.activity.PublishActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseLazyFragment;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.CharListPageView;
import com.belrotro.presenter.CharPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.io.Serializable;
import java.util.List;

public class LectureTopicFragment extends BaseLazyFragment implements OnItemClickListener,CharListPageView{
	@ViewInject(2131427829)
	private PullUpListView listView;
	@ViewInject(2131427830)
	private WaitingView waitingView;
	private ImageLoader imageLoader;
	/**
	 * Lecture id from the arguments; it goes into every topic URL, both here and in
	 * TopicLoadMoreListener.
	 */
	String lectureId;
	int page=1,pageSize=10;
	private MyApplication app;
	private UserInfoBean userInfo;
	private String token;
	CharPresenter topicLoader;
	private String userId;
	private CharAdapter3 topicAdapter;
	/**
	 * Number of topics published from this fragment, sent to the host activity as the "num" extra.
	 */
	private int publishCount=0;
	/**
	 * Set when a publish returns, so that the next onRefreshSuccess replaces the list instead of
	 * keeping the old rows.
	 */
	private boolean needsRefresh=false;

	@Override
	public void onRefreshSuccess(List<CharBean> newData) {
		waitingView.hide();
		// The adapter is created once, from whichever page arrives first; later calls reuse it.
		if (topicAdapter==null) {
			topicAdapter=new CharAdapter3(getActivity(),newData,userId,R.layout.list_item_private,imageLoader);
			listView.setAdapter(topicAdapter);
		}
		if (listView.isLoading()) {
			// During load-more, a null page steps page back so the next scroll asks for the same
			// page again; for example, a failed page 3 leaves page at 2.
			if (newData==null) {
				page--;
			}
			listView.onLoadComplete();
		}
		// after a new topic was published the list is replaced with the fresh first page
		if (needsRefresh) {
			page=1;
			topicAdapter.setData(newData);
			needsRefresh=false;
		}
		
	}

	@Override
	public void onError2(String error) {
		waitingView.showError(new TopicRetryListener2(this));
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadMoreSuccess(List<CharBean> nextPage) {
		if (topicAdapter!=null) {
			topicAdapter.addItems(nextPage);
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadEnd() {
		// The empty message shows only when nothing has been listed yet; with rows on screen this
		// callback just closes the footer.
		if (topicAdapter==null) {
			waitingView.showEmpty("没有任何图文");
		}
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}
	}

	@Override
	protected void initArguments(Bundle arguments) {
		lectureId=arguments.getString("id");
		token=arguments.getString("token");
	}

	@Override
	public View createView() {
		View view=View.inflate(getActivity(), R.layout.fragment_content_layout, null);
		ViewUtils.inject(LectureTopicFragment.this,view);
		imageLoader=ImageLoader.getInstance();
		return view;
	}

	@Override
	public void initViews() {
		waitingView.showLoading();
		topicLoader=new CharPresenter(getActivity(),this);
		app=(MyApplication)getActivity().getApplication();
		userInfo=app.getInfoBean();
		if (userInfo!=null) {
			// userId stays null when the application has no info bean, and it is passed to the
			// adapter as it is.
			userId=userInfo.getId();
		}
	}

	@Override
	public void loadData() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
		listView.setOnLoadMoreListener(new TopicLoadMoreListener(LectureTopicFragment.this));
	}

	
	@Override
	protected void lazyLoad() {
		String url=String.format("http://www.course-platform.example/app/app_api/getlecttopic?id=%s&p=%d&size=%d", lectureId,1,pageSize);
		topicLoader.loadCharList(url);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from PublishActivity, which is started with request code 1, reloads page 1
		// whatever the result.
		if (requestCode==1) {
			lazyLoad();
		}
		// a topic was published: report the count to the host activity and reload
		if (resultCode==200) {
		    // For example, two publishes in one visit send num 2 with result code 11. needsRefresh
		    // is set before lazyLoad so that the reply replaces the list.
		    publishCount=publishCount+1;
			Intent intent=new Intent();
			intent.putExtra("num", publishCount);
			getActivity().setResult(11,intent);
			needsRefresh=true;
			lazyLoad();
		}
	}
	
	
	@OnClick({R.id.fr_public})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.fr_public:
			Intent intent=new Intent(getActivity(),PublishActivity.class);
			intent.putExtra("token", token);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent=new Intent(getActivity(),ParticularActivity.class);
		// The cast selects the Serializable overload of putExtra for the CharBean.
		intent.putExtra("data", (Serializable)topicAdapter.getData().get(position));
		startActivity(intent);
	}

}
