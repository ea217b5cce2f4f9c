/*
 * Binds notice rows with a title, a remark and a date rebuilt from create_time.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.NoticeListBean;

import java.util.List;

/**
 * 描述：公告界面适配器
 */
public class NoticeListAdapter extends BaseListAdapter<NoticeListBean> {
    public NoticeListAdapter(Context context, List<NoticeListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ListViewHolder holder, NoticeListBean obj) {
        TextView tv_content = (TextView) holder.findView(R.id.tv_notice_title);
        TextView tv_remind = (TextView) holder.findView(R.id.tv_notice_remind);
        TextView tv_date = (TextView) holder.findView(R.id.tv_notice_date);

        String remind = obj.getRemark();
        String create_time = obj.getCreate_time();

        /**日期切割，*/
        String[] split = create_time.split(" ");
        // create_time must be non-null, and its part before the first space needs at least three
        // dash-separated fields, or split or indexing throws. For example, "X-Y-Z rest" is shown
        // as "X年Y月Z日".
        String date = split[0];
        String[] split2 = date.split("-");

        // Title and remark are set as is, so a null clears the view.
        tv_content.setText(obj.getHead_title());
        tv_remind.setText(remind);
        tv_date.setText(split2[0] + "年" + split2[1] + "月" + split2[2] + "日");

    }
}
