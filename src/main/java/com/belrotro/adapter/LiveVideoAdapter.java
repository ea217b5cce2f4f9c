/*
 * Binds live stream rows with a title, intro, category pair, schedule and a review status whose
 * colour depends on its value. Each row is filled only from its bean.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.LiveVideoBean;

import java.util.List;

/**
 * 描述：直播界面，listview的适配器
 */
public class LiveVideoAdapter extends BaseListAdapter<LiveVideoBean> {

    public LiveVideoAdapter(Context context, List<LiveVideoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Fills one live-stream row. A null or empty title clears it; any other null or empty field
     * leaves the view with whatever text it already holds.
     */
    @Override
    public void convert(ListViewHolder holder, LiveVideoBean obj) {

        TextView tv_title = (TextView) holder.findView(R.id.tv_item_video_title);
        TextView tv_status2 = (TextView) holder.findView(R.id.tv_item_video_status2);
        TextView tv_intro = (TextView) holder.findView(R.id.tv_item_live_intro);
        TextView tv_live_type = (TextView) holder.findView(R.id.tv_item_live_type);
        TextView tv_live_time = (TextView) holder.findView(R.id.tv_item_live_time);

        String head_title = obj.getHead_title();
        String status2 = obj.getStatus2();
        String intro = obj.getIntro();
        String parent_type = obj.getParent_type();
        String type = obj.getType();
        String live_date = obj.getLive_date();

        if (!TextUtils.isEmpty(head_title)) {
            tv_title.setText(head_title);
        } else {
            tv_title.setText("");
        }

        if (!TextUtils.isEmpty(intro)) {
            tv_intro.setText("直播简介：" + intro);
        }
        // The category shows parent_type and type joined by " - ". type is not checked, so a null
        // type prints as "null". Without parent_type, only the label is shown.
        if (!TextUtils.isEmpty(parent_type)) {
            tv_live_type.setText("直播分类：" + parent_type + " - " + type);
        } else {
            tv_live_type.setText("直播分类：");
        }
        if (!TextUtils.isEmpty(live_date)) {
            // The time line is live_date followed by the start and end times. Start and end are
            // not checked, so nulls print as "null".
            tv_live_time.setText("直播时间：" + live_date + "  " + obj.getStart_time() + " - " + obj.getEnd_time());
        }
        if (!TextUtils.isEmpty(status2)) {
            // Two status values turn green and one takes the theme colour. Any other value keeps
            // the colour the view already had, which on a recycled row comes from an earlier
            // status.
            if (status2.equals("等待审核") || status2.equals("下架")) {
                tv_status2.setTextColor(Color.parseColor("#52985E"));
            }
            if (status2.equals("上架")) {
                tv_status2.setTextColor(getContext().getResources().getColor(R.color.titlebar_bg));//主题色
            }
            tv_status2.setText(status2);
        }
    }
}
