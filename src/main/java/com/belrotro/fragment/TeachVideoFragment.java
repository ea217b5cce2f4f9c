/*
 * Lists lecture videos in pages of ten, loaded lazily on first display with the token from the
 * arguments. lazyLoad asks TeachVideoPresenter for page 1 of lect_video, and
 * TeachVideoLoadMoreListener asks for later pages. The GenericView callbacks create the
 * TeachVideoAdapter from the first result, append further pages, show the empty or error state and
 * close the loading footer. Tapping a row opens DemandActivity with that video's id, image and set
 * type.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.TeachVideoAdapter;
import com.belrotro.activity.DemandActivity;
import com.belrotro.base.BaseLazyFragment;
import com.belrotro.bean.TeachVideoBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.TeachVideoPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class TeachVideoFragment extends BaseLazyFragment implements OnItemClickListener,GenericView<TeachVideoBean> {
	@ViewInject(2131427833)
	private PullUpListView listView;
	@ViewInject(2131427834)
	private WaitingView waitingView;
	private ImageLoader imageLoader;
	String token;
	TeachVideoPresenter loader;
	int page=1,pageSize=10;
	private TeachVideoAdapter teachVideoAdapter;

	@Override
	public void onRefreshSuccess(List<TeachVideoBean> newData) {
		// Only the first result builds the adapter and hides the spinner.
		if (teachVideoAdapter==null) {
			waitingView.hide();
			teachVideoAdapter=new TeachVideoAdapter(getActivity(), newData, R.layout.teach_video_item, imageLoader);
			listView.setAdapter(teachVideoAdapter);
		}
		if (listView.isLoading()) {
			// During load-more, a null page rolls page back by one; for example, a failed page 2
			// is requested again on the next scroll.
			if (newData==null) {
				page--;
			}
			listView.onLoadComplete();
		}
	}

	@Override
	public void onError2(String errorMessage) {
		waitingView.showError(new TeachVideoRetryListener(this));
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadMoreSuccess(List<TeachVideoBean> nextPage) {
		if (teachVideoAdapter!=null) {
			teachVideoAdapter.addItems(nextPage);
			listView.onLoadComplete();
		}
		
	}

	@Override
	public void onLoadEnd() {
		if (teachVideoAdapter==null) {
			waitingView.showEmpty("没有任何视频");
		}
		if (listView.isLoading()) {
			listView.onLoadComplete();
		}

	}

	@Override
	public void reload() {
		// The waiting view is hidden only while the fragment is marked as visible to the user.
		if (getUserVisibleHint()) {
			waitingView.hide();
		}
	}

	@Override
	protected void initArguments(Bundle arguments) {
		token=arguments.getString("token");
	}

	@Override
	public View createView() {
		View view=View.inflate(getActivity(), R.layout.fragment_teach_video, null);
		ViewUtils.inject(this,view);
		imageLoader=ImageLoader.getInstance();
		return view;
	}

	@Override
	public void initViews() {
		waitingView.showLoading();
		loader=new TeachVideoPresenter(getActivity(),this);
	}

	@Override
	public void loadData() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
		listView.setOnLoadMoreListener(new TeachVideoLoadMoreListener(this));
	}

	@Override
	protected void lazyLoad() {
		// Retry also comes here, so after an error the list always restarts from page 1.
		String url=String.format("http://www.course-platform.example/app/user/lect_video?access_token=%s&p=%d&size=%d", token,1,pageSize);
		loader.loadVideos(url);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		TeachVideoBean videoBean=teachVideoAdapter.getData().get(position);
		Intent intent=new Intent(getActivity(),DemandActivity.class);
		intent.putExtra("videoId",Integer.valueOf(videoBean.getId()));
		intent.putExtra("img",videoBean.getVideo_img());
		intent.putExtra("set",videoBean.getSet_type());
		startActivity(intent);
	}

}
