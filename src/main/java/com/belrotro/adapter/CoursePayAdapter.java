/*
 * Lists paid items in two layouts, with getItemType choosing one per row. Type 0 is for beans with
 * a valid date and shows a lecturer avatar, first purchase date, expiry and a buy button. Type 1
 * is for the rest and shows a course cover, title, lecturer, play count and category. The buy
 * button carries its bean as a tag, and a CoursePayClickListener passes that bean to the
 * CoursePayListener given to the constructor.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.MultiTypeListAdapter;
import com.belrotro.base.MultiTypeViewHolder;
import com.belrotro.bean.CoursePayBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.widget.RoundImageView;

import java.util.List;

/**
 * 描述：付费课程列表适配器，有有效期的条目显示讲师，其余显示课程
 */
public class CoursePayAdapter extends MultiTypeListAdapter<CoursePayBean> {

    private ImageLoader imageLoader;
    /**
     * Package-visible so CoursePayClickListener can read it. If it is null, buy taps are ignored.
     */
    CoursePayListener listener;

    public CoursePayAdapter(Context context, List<CoursePayBean> datas, int[] layoutIds, ImageLoader imageLoader, CoursePayListener listener) {
        super(context, datas, layoutIds);
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        CoursePayBean bean = getData().get(position);
        // The type depends only on whether valid_date is null, so an empty string still counts as
        // type 0.
        return bean.getValid_date() != null ? 0 : 1;
    }

    @Override
    public void convert(MultiTypeViewHolder holder, int viewType, CoursePayBean obj) {
        if (viewType == 0) {
            RoundImageView iv_lecturer_logo = (RoundImageView) holder.findView(R.id.iv_course_pay_lecturer_logo);
            TextView tv_lecturer = (TextView) holder.findView(R.id.tv_course_pay_lecturer);
            TextView tv_first_buy_time = (TextView) holder.findView(R.id.tv_course_pay_first_buy_time);
            TextView tv_valid_time = (TextView) holder.findView(R.id.tv_course_pay_valid_time);
            TextView tv_buy = (TextView) holder.findView(R.id.tv_course_pay_buy);
            tv_buy.setTag(obj);
            String create_time = obj.getCreate_time();
            // create_time must be non-null. Only the part before the first space is shown, so "A
            // B" shows "A", and a value without a space shows whole.
            String[] split = create_time.split(" ");

            String first_buy_time = split[0];
            tv_lecturer.setText(obj.getLecturer());
            tv_first_buy_time.setText("首次购买：" + first_buy_time);
            tv_valid_time.setText("有效期至：" + obj.getValid_date());
            imageLoader.displayImage("http://www.learning-site.example" + obj.getLogo(), iv_lecturer_logo, ImageOptions.avatarOptions());

            // A new listener is built on every bind. It reads the bean from the tag set above, so
            // it reports whatever bean the row currently holds.
            tv_buy.setOnClickListener(new CoursePayClickListener(this));
        }

        if (viewType == 1) {
            ImageView iv_cover = (ImageView) holder.findView(R.id.iv_course_content_item_cover);
            TextView tv_title = (TextView) holder.findView(R.id.tv_course_content_item_title);
            TextView tv_author = (TextView) holder.findView(R.id.tv_course_content_item_author);
            TextView tv_read = (TextView) holder.findView(R.id.tv_course_content_item_read_or_notes);
            TextView tv_type = (TextView) holder.findView(R.id.tv_course_content_item_type);

            tv_title.setText(obj.getHead_title());
            tv_author.setText(obj.getLecturer());
            // The play count is shown as is, with no fallback to a live date.
            tv_read.setText(obj.getPlay_count());

            String type = obj.getType();
            // An empty or null type clears the category. Otherwise the type follows a fixed label
            // prefix.
            if (!TextUtils.isEmpty(type)) {
                tv_type.setText("分类： " + type);
            } else {
                tv_type.setText("");
            }

            // video_img is appended to a fixed host prefix and loaded with defaultOptions.
            imageLoader.displayImage("http://www.learning-site.example" + obj.getVideo_img(), iv_cover, ImageOptions.defaultOptions());
        }
    }

}
