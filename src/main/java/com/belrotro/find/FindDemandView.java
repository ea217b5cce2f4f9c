/*
 * Shows a horizontal RecyclerView of DemandBean videos under the title "热门视频". setDemandList
 * creates the adapter, and onItemClick reads from that adapter, so a click can only arrive after
 * setDemandList. Tapping an item opens DemandActivity with the video's id, set type and image. The
 * more button posts an EventFindSwapLayoutBean carrying this view and its parent position.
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
import com.belrotro.activity.DemandActivity;
import com.belrotro.adapter.DemandAdapter2;
import com.belrotro.base.BaseItemFindView;
import com.belrotro.base.OnItemClickListener;
import com.belrotro.bean.DemandBean;
import com.belrotro.eventBean.EventFindSwapLayoutBean;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class FindDemandView extends BaseItemFindView implements
        OnItemClickListener {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.titleView)
    private TextView titleView;
    private DemandAdapter2 adapter;
    private View rootView;

    public FindDemandView(Context context) {
        super(context);
        layoutId = 3;
    }

    @Override
    public void init() {
        rootView = View.inflate(getContext(), R.layout.find_view_demand, this);
        ViewUtils.inject(FindDemandView.this, rootView);
        // The title is fixed once at init and never changed.
        titleView.setText("热门视频");
    }

    @OnClick(R.id.bt_more)
    public void onClick(View view) {
        // The event pairs the inherited parent position with this view so the receiver knows which
        // section asked for more.
        EventBus.getDefault().post(new EventFindSwapLayoutBean(onParentPosition, FindDemandView.this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's data list.
        DemandBean demandBean = adapter.getData().get(position);
        String id = demandBean.getId();
        Intent intent = new Intent(getContext(), DemandActivity.class);
        // The id string is turned into an Integer, so an id that isn't numeric throws
        // NumberFormatException here.
        intent.putExtra("videoId", Integer.valueOf(id));
        intent.putExtra("set", demandBean.getSet_type());
        intent.putExtra("img", demandBean.getVideo_img());
        getContext().startActivity(intent);
    }

    public void setDemandList(List<DemandBean> list) {
        // Each call builds a new adapter and layout manager, replacing the previous list rather
        // than adding to it.
        adapter = new DemandAdapter2(getContext(), list, R.layout.demand_item_find_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {

    }
}
