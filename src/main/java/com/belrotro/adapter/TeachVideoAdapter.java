/*
 * Binds a teacher's video rows: title, lecturer, a category line, a play count formatted by
 * CountFormatter, and a cover image. The image comes from the injected ImageLoader, built from a
 * fixed host prefix plus the relative image path.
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
import com.belrotro.bean.TeachVideoBean;
import com.belrotro.utils.CountFormatter;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class TeachVideoAdapter extends BaseListAdapter<TeachVideoBean> {
	private ImageLoader imageLoader;

	public TeachVideoAdapter(Context context, List<TeachVideoBean> data,
			int layoutId, ImageLoader imageLoader) {
		super(context, data, layoutId);
		this.imageLoader = imageLoader;
	}

	@Override
	public void convert(ListViewHolder holder, TeachVideoBean bean) {
		TextView titleText = holder.findView(R.id.demvideo_item_title);
		TextView teacherText = holder.findView(R.id.demvideo_item_teacher);
		TextView readText = holder.findView(R.id.demvideo_item_read);
		TextView typeText = holder.findView(R.id.demvideo_item_type);

		ImageView iconImg = holder.findView(R.id.demvideo_item_icon);
		String type = bean.getType();
		// A category line is shown only for a non-empty type. Otherwise the text is cleared, so a
		// recycled row shows no stale category.
		if (!TextUtils.isEmpty(type)) {
			String type2 = "分类：" + type;
			typeText.setText(type2);
		} else {
			typeText.setText("");
		}
		// Play count that is missing or not an int is shown as 0.
		int count = CountFormatter.parseCount(bean.getPlay_count());
		titleText.setText(bean.getHead_title());
		teacherText.setText(bean.getLecturer());
		// The parsed count and the threshold 10000 go to CountFormatter.formatWanCount, which
		// produces the displayed string.
		readText.setText(CountFormatter.formatWanCount(count, 10000));

		String imgUrl = "http://www.video-school.example" + bean.getVideo_img();
		imageLoader.displayImage(imgUrl, iconImg, ImageOptions.defaultOptions());
	}

}
