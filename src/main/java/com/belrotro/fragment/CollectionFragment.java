/*
 * Lists the user's collected courses ten per request through CourseListPresenter, which answers
 * through the GenericView callbacks. lazyLoad fetches the first page, and the first successful
 * result creates the adapter. CollectionLoadMoreListener fetches later pages, which are appended.
 * While there is no adapter, a WaitingView shows loading, retry or an empty message. Tapping an
 * item opens the on-demand or live screen, and results coming back remove items and count them.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.LiveActivity;
import com.belrotro.adapter.CourseContentAdapter;
import com.belrotro.base.BaseLazyFragment;
import com.belrotro.bean.CourseConterBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.CourseListPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.List;

/**
 * 收藏页
 *
 * @ClassName:CollectionFragment
 */
public class CollectionFragment extends BaseLazyFragment implements
        AdapterView.OnItemClickListener, GenericView<CourseConterBean> {

    CourseListPresenter collectionRequest;
    @ViewInject(R.id.goal_lv_content)
    private PullUpListView listView;
    private ImageLoader imageLoader;
    private CourseContentAdapter listAdapter;
    @ViewInject(R.id.collection_loading)
    private WaitingView loadingView;
    String accessToken;
    /**
     * lazyLoad always asks for startPage, whatever page holds; CollectionLoadMoreListener advances
     * page.
     */
    private final int startPage = 1;
    int page = startPage;//收藏列表当前页

    /**
     * Drops by one for each removed item, so it is negative, e.g. -2 after two removals, and is
     * sent as the "num" extra.
     */
    private int removedCount = 0;
    private Intent resultIntent;


    private void setupAdapter(List<CourseConterBean> list) {
        listAdapter = new CourseContentAdapter(getActivity(), list, R.layout.layout_course_content, imageLoader);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onRefreshSuccess(List<CourseConterBean> data) {
        // Only the first successful result builds the adapter; later refresh results arriving with
        // an adapter present do not replace its items.
        if (listAdapter == null) {
            loadingView.hide();
            setupAdapter(data);
        }
        if (listView.isLoading()) {
            // Null data during a load-more steps page back, e.g. from 3 to 2, so the next
            // load-more asks for 3 again.
            if (data == null) {
                page--;
            }
            listView.loadComplete();
        }
    }


    @Override
    public void onError2(String message) {
        // Retry calls lazyLoad again, which requests the first page.
        loadingView.showRetry(new CollectionRetryListener(this));

        if (listView.isLoading()) {
            listView.loadComplete();
        }
    }


    @Override
    public void onLoadMoreSuccess(List<CourseConterBean> data) {
        // Items are appended only if the first page already built an adapter.
        if (listAdapter != null) {
            listView.loadComplete();
            listAdapter.addItems(data);
        }
    }

    @Override
    public void onLoadEnd() {
        if (listAdapter == null) {
            // With no adapter yet, reaching the end means the first page had nothing, so the empty
            // message is shown.
            loadingView.showMessage("没有任何收藏..orz");
        }
        if (listView.isLoading()) {
            listView.loadComplete();
        }

    }


    @Override
    protected void initArguments(Bundle bundle) {
        accessToken = bundle.getString("data");
    }

    @Override
    public View createView() {
        View contentView = View.inflate(getActivity(), R.layout.fragment_collection, null);
        ViewUtils.inject(this, contentView);
        imageLoader = ImageLoader.getInstance();
        return contentView;
    }

    @Override
    public void initViews() {
        collectionRequest = new CourseListPresenter(getActivity(), this);
    }


    @Override
    public void loadData() {
        listView.setOnItemClickListener(this);
        // Image loading pauses while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        listView.setOnLoadMoreListener(new CollectionLoadMoreListener(this));
    }

    @Override
    protected void lazyLoad() {
        if (listAdapter == null) {
            loadingView.showLoading();
        }
        String url = String.format("http://www.courses.example/app/user/collect_list?access_token=%s&p=%d&size=10", accessToken,
                Integer.valueOf(startPage));
        collectionRequest.loadCourses(url);
    }

    @Override
    public void reload() {
        if (getUserVisibleHint()) {
            loadingView.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries a course id in "id"; a matching list item is removed and the
        // activity result is set to code 9 with the running count.
        if (resultCode == 1) {
            String id = data.getStringExtra("id");
            List<CourseConterBean> result = listAdapter.getData();
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getId().equals(id)) {
                    listAdapter.getData().remove(i);
                    listAdapter.notifyDataSetChanged();

                    if (resultIntent == null) {
                        resultIntent = new Intent();
                    }
                    removedCount--;
                    resultIntent.putExtra("num", removedCount);
                    getActivity().setResult(9, resultIntent);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //直播跳转  点播跳转
        CourseConterBean courseContent = listAdapter.getData().get(position);
        String audienceCount = courseContent.getPlay_count();
        // A play count other than null or "-" marks an on-demand course; otherwise the course is
        // treated as live.
        if (audienceCount != null && !"-".equals(audienceCount)) {
            //点播
            int videoId = Integer.parseInt(courseContent.getId());
            Intent intent = new Intent(getActivity(), DemandActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("set", courseContent.getSet_type());
            intent.putExtra("img", courseContent.getVideo_img());
            // Started for a result so onActivityResult can drop the item afterwards; the live
            // screen is started without one.
            startActivityForResult(intent, 0);

        } else {
            //直播
            int videoId = Integer.parseInt(courseContent.getId());
            // Joins start and end with a dash, e.g. "19:00" and "20:30" give "19:00-20:30".
            String videoTime = new StringBuilder(String.valueOf(courseContent.getStart_time()))
                    .append("-").append(courseContent.getEnd_time()).toString();
            String liveDate = courseContent.getLive_date();
            Intent intentLive = new Intent(getActivity(), LiveActivity.class);
            intentLive.putExtra("videoId", videoId);
            intentLive.putExtra("videoTime", videoTime);
            intentLive.putExtra("liveDate", liveDate);
            startActivity(intentLive);
        }
    }


}
