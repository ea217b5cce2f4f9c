/*
 * Binds message rows with their date and content text.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.MessageBean;

import java.util.List;

/**
 * 描述：消息页面适配器
 */
public class MessageAdapter extends BaseListAdapter<MessageBean> {
    public MessageAdapter(Context context, List<MessageBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ListViewHolder holder, MessageBean messageBean) {
        TextView tv_date = (TextView) holder.findView(R.id.tv_message_date);
        TextView tv_content = (TextView) holder.findView(R.id.tv_message_content);
        String date = messageBean.getCreate_time();
        String content = messageBean.getContent();
        // Null or empty values skip setText, so the view keeps any earlier text.
        if (date != null && !"".equals(date)) {
            tv_date.setText(date);
        }
        if (content != null && !"".equals(content)) {
            tv_content.setText(content);
        }
    }
}
