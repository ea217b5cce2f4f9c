/*
 * Binds income detail rows. A null out_money marks an incoming entry, and any other value marks a
 * withdrawal. The two kinds differ in amount, colour, title source and whether a status label
 * shows, and both kinds then take their time from create_time.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.IncomeBean;

import java.util.List;

/**
 * 描述：收入明细列表适配器
 */
public class IncomeAdapter extends BaseListAdapter<IncomeBean> {
    public IncomeAdapter(Context context, List<IncomeBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ListViewHolder holder, IncomeBean obj) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_income_item_title);
        TextView tv_time = (TextView) holder.findView(R.id.tv_income_item_time);
        TextView tv_status2 = (TextView) holder.findView(R.id.tv_item_course_status2);
        TextView tv_money = (TextView) holder.findView(R.id.tv_income_item_money);

        // date first holds the incoming amount and is then reused for create_time below.
        String date = null;
        String title = null;

        if (obj.getOut_money() == null) {
            // For an incoming entry, rate_money shows in the title bar colour and reason is the
            // title. The status is hidden but keeps its space, since the view is INVISIBLE rather
            // than GONE.
            date = obj.getRate_money();
            title = obj.getReason();
            tv_money.setTextColor(getContext().getResources().getColor(R.color.titlebar_bg));
            tv_money.setText(date);
            tv_status2.setVisibility(View.INVISIBLE);
        } else {
            /**设置审核状态*/
            tv_money.setTextColor(Color.parseColor("#52985E"));
            // For a withdrawal, out_money shows in green and getTitle supplies the title. The
            // status shows, but a null status2 leaves its previous text.
            tv_money.setText(obj.getOut_money());
            title = obj.getTitle();

            tv_status2.setVisibility(View.VISIBLE);
            if(obj.getStatus2() != null){
            	tv_status2.setText(obj.getStatus2());
            }
        }

        /**设置时间*/
        date = obj.getCreate_time();
        // A null create_time leaves the old time text in place.
        if (date != null) {
            tv_time.setText(date);
        }

        // The title is always set, and it is empty when the source is null.
        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }
    }
}
