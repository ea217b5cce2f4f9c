/*
 * Binds comment rows with a name, date, avatar and comment text. The old field decides how the
 * text appears. "hide" shows the bare content, and "old" shows it as a reply to p_name with that
 * name coloured.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.ParticularBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class ParticularAdapter extends BaseListAdapter<ParticularBean> {
    private ImageLoader imageLoader;

    public ParticularAdapter(Context context, List<ParticularBean> datas, int layoutId, ImageLoader imageLoader) {
        super(context, datas, layoutId);
        this.imageLoader = imageLoader;
    }

    @Override
    public void convert(ListViewHolder holder, ParticularBean obj) {
        RoundImageView iv_lecturer_logo = (RoundImageView) holder.findView(R.id.iv_bills_specific_lecturer_logo);

        TextView tv_name = (TextView) holder.findView(R.id.tv_bills_specific_name);
        TextView tv_date = (TextView) holder.findView(R.id.tv_bills_specific_date);
        TextView tv_question_content = (TextView) holder.findView(R.id.tv_bills_specific_comment);

        String old = obj.getOld();
        String date = obj.getD();
        String name = obj.getC_name();
        String teacher_name = obj.getP_name();
        String comment_content = obj.getContent();

        // An empty date or name skips setText, keeping the view's earlier text.
        if (!TextUtils.isEmpty(date)) {
            tv_date.setText(date);
        }
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
        // c_logo is appended to a fixed host prefix and loaded with avatarOptions.
        imageLoader.displayImage("http://www.learning-site.example" + obj.getC_logo(), iv_lecturer_logo, ImageOptions.avatarOptions());

        // Any other value of old, or an empty one, leaves the comment view's previous text.
        if (!TextUtils.isEmpty(old)) {
            if ("hide".equals(old)) {
                tv_question_content.setText(comment_content);
            }

            if ("old".equals(old)) {
                String comment = "回复 " + teacher_name + ":" + comment_content;
                SpannableStringBuilder builder = new SpannableStringBuilder(comment);

                // 给被回复者的名字着色
                int indexOf = comment.indexOf(" ");
                int indexOf2 = comment.indexOf(":");

                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#EB7350"));
                builder.setSpan(blueSpan, indexOf, indexOf2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_question_content.setText(builder);
            }
        }
    }
}
