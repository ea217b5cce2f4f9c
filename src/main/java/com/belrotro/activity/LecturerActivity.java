/*
 * Shows a paged list of lecturers sorted by the "order" intent extra. requestData fetches page 1,
 * ten items per page, through TeacherPresenter. The first non-null result creates the adapter, and
 * later pages come through LecturerLoader and are appended in onLoadMoreSuccess. Callbacks also
 * end the list's load-more state, and onRefreshSuccess lowers page by one when a load-more returns
 * null. Tapping a row opens TeacherHomeActivity with that lecturer's id.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.adapter.FindTeacherAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.FindTeacherListView;
import com.belrotro.presenter.TeacherPresenter;
import com.belrotro.rhinoceroscollege.R;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class LecturerActivity extends BaseActivity implements AdapterView.OnItemClickListener, FindTeacherListView, ActionBarClickListener {

    @ViewInject(R.id.action_bar)
    private ActionbarView actionBar;

    @ViewInject(R.id.lecturer_list)
    private PullUpListView listView;

    @ViewInject(R.id.waiting_view)
    private WaitingView waitingView;

    String lectureOrder;

    @Override
    public void onRefreshSuccess(List<FindTeacherBean> result) {
        // Builds the adapter only once, from the first non-null result; later refresh results are
        // not applied to an existing adapter.
        if (lecturerAdapter == null && result != null) {
            waitingView.hide();
            showLecturers(result);
        }
        // If a load-more came back null, page is lowered by one so the same page number is
        // requested again; for example a failed page 3 leaves page at 2.
        if (listView.isLoadingMore()) {
            if (result == null) {
                page--;
            }
            listView.finishLoadMore();
        }
    }

    @Override
    public void onError2(String message) {
        // Shows the retry view and, if a load-more was running, ends it so the footer does not
        // stay stuck in loading.
        waitingView.showError(new LecturerRetryListener(this));
        if (listView.isLoadingMore()) {
            listView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<FindTeacherBean> result) {
        // Load-more results are ignored until the first page has created the adapter.
        if (lecturerAdapter != null) {
            listView.finishLoadMore();
            lecturerAdapter.addItems(result);
        }
    }

    @Override
    public void onLoadEnd() {
        // Shows the empty message only when nothing has been shown yet; otherwise it just ends any
        // running load-more.
        if (lecturerAdapter == null)
            waitingView.showEmpty("没有更多讲师了");
        if (listView.isLoadingMore()) {
            listView.finishLoadMore();
        }
    }

    private FindTeacherAdapter lecturerAdapter;

    private ImageLoader imageLoader;

    private void showLecturers(List<FindTeacherBean> result) {
        // Relies on imageLoader having been set in initContentView.
        lecturerAdapter = new FindTeacherAdapter(this, result, R.layout.item_lecturer, imageLoader);
        listView.setAdapter(lecturerAdapter);
    }

    TeacherPresenter lecturerPresenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_lecturer);
        ViewUtils.inject(this);
        actionBar.setTab(32);
        actionBar.setListener(this);
        lecturerPresenter = new TeacherPresenter(this, this);
        lectureOrder = getIntent().getStringExtra("order");
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        // Pauses image loading while the list scrolls or flings, and also chains the list itself
        // as a scroll listener.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        listView.setOnLoadMoreListener(new LecturerLoader(this));
    }

    @Override
    public void onActionClick(EventActionBarClickBean event) {
        switch (event.v.getId()) {
            case R.id.main_imgview_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeacherHomeActivity.class);
        // Assumes the row position indexes the adapter's data directly; a tap before the adapter
        // exists would hit a null lecturerAdapter.
        intent.putExtra("id", lecturerAdapter.getData().get(position).getId());
        startActivity(intent);
    }

    @Override
    public void requestData() {
        waitingView.showLoading();
        // Always asks for page 1; with order "hot" the query ends in order=hot&p=1&size=10. A
        // missing "order" extra becomes the text "null".
        String url = String.format("http://www.academy.example/app/app_api/getlect?order=%s&p=%d&size=%d", lectureOrder, 1, pageSize);
        lecturerPresenter.fetchTeachers(url);
    }

    /**
     * Starts at 1 to match the first page that requestData loads; onRefreshSuccess lowers it after
     * a failed load-more.
     */
    int page = 1;
    int pageSize = 10;
}
