/*
 * Shows a horizontal RecyclerView of FindLiveBean live sessions with a title that counts them.
 * setLiveList sets the title and creates the adapter, and onItemClick depends on that adapter, so
 * clicks only work after setLiveList. A tapped item opens LiveActivity with the numeric id, a time
 * range and the date. The more button posts an EventFindSwapLayoutBean carrying this view and its
 * parent position.
 */
package com.belrotro.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.adapter.FindLiveAdapter;
import com.belrotro.base.BaseItemFindView;
import com.belrotro.base.OnItemClickListener;
import com.belrotro.bean.FindLiveBean;
import com.belrotro.eventBean.EventFindSwapLayoutBean;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 直播视图
 */
public class FindLiveView extends BaseItemFindView implements
        OnItemClickListener {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.titleView)
    private TextView titleView;
    private FindLiveAdapter adapter;
    private View rootView;

    public FindLiveView(Context context) {
        super(context);
        layoutId=1;
    }

    @Override
    public void init() {
        // Reuses the demand layout, so the same recyclerView, titleView and bt_more ids are
        // injected; the title stays as inflated until setLiveList runs.
        rootView = View.inflate(getContext(), R.layout.find_view_demand, this);
        ViewUtils.inject(FindLiveView.this,rootView);
    }

    @OnClick(R.id.bt_more)
    public void onClick(View view) {
        EventBus.getDefault().post(new EventFindSwapLayoutBean(onParentPosition, FindLiveView.this));
    }

    @Override
    public void onItemClick(View view, int position) {
        FindLiveBean findLiveBean = adapter.getData().get(position);
        // parseInt throws NumberFormatException if the id is not numeric.
        int id = Integer.parseInt(findLiveBean.getId());
        // Start and end are joined with a dash, e.g. "19:00" and "20:00" become "19:00-20:00".
        String liveTime = findLiveBean.getStart_time() + "-" + findLiveBean.getEnd_time();
        String liveDate = findLiveBean.getLive_date();
        Intent intent = new Intent(getContext(), LiveActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("videoTime", liveTime);
        intent.putExtra("liveDate", liveDate);
        getContext().startActivity(intent);
    }

    /**
     * 赋值
     * @param list
     */
    public void setLiveList(List<FindLiveBean> list) {
        // The title counts every item passed in, e.g. 3 items give "今天3场直播进行中".
        titleView.setText("今天" + list.size() + "场直播进行中");
        // Each call replaces the adapter and layout manager, so the newest list is the only one
        // shown.
        adapter = new FindLiveAdapter(getContext(), list, R.layout.live_item_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {

    }
}
