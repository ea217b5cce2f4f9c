/*
 * Binds each course bean to a row with a cover, title, lecturer, category and either a play count
 * or a live date. The cover loads through the ImageLoader given to the constructor. Each row is
 * filled only from its bean and reads no state shared with other rows.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.CourseConterBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class CourseContentAdapter extends BaseListAdapter<CourseConterBean> {
    private ImageLoader imageLoader;

    public CourseContentAdapter(Context context, List<CourseConterBean> datas, int layoutId, ImageLoader imageLoader) {
        super(context, datas, layoutId);
        this.imageLoader = imageLoader;
    }

    @Override
    public void convert(ListViewHolder holder, CourseConterBean obj) {

        ImageView iv_cover = (ImageView) holder.findView(R.id.iv_course_content_item_cover);

        TextView tv_title = (TextView) holder.findView(R.id.tv_course_content_item_title);
        TextView tv_author = (TextView) holder.findView(R.id.tv_course_content_item_author);
        TextView tv_read_notes = (TextView) holder.findView(R.id.tv_course_content_item_read_or_notes);
        TextView tv_type = (TextView) holder.findView(R.id.tv_course_content_item_type);

        String play_count = obj.getPlay_count();
        String video_img = obj.getVideo_img();
        String type = obj.getType();
        String lecturer = obj.getLecturer();
        String head_title = obj.getHead_title();

        // Title and lecturer are set as is, so a null clears the view.
        tv_author.setText(lecturer);
        tv_title.setText(head_title);

        // An empty or null type clears the category view. Otherwise the type is shown after a
        // fixed label prefix.
        if (TextUtils.isEmpty(type)) {
            tv_type.setText("");
        } else {
            tv_type.setText("分类： " + type);
        }

        // A null play count or the value "-" means there is no count, so the live date is shown
        // instead. An empty string is still shown as the count.
        if (play_count == null || "-".equals(play_count)) {
            String live_date = obj.getLive_date();
            tv_read_notes.setText(live_date);
        } else {
            tv_read_notes.setText(play_count);
        }

        // video_img is a path appended to a fixed host prefix and loaded with defaultOptions.
        imageLoader.displayImage("http://www.learning-site.example" + video_img, iv_cover, ImageOptions.defaultOptions());
    }
}
