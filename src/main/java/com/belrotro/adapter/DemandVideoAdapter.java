/*
 * Binds video list rows: title, lecturer, a category line, a play count formatted by
 * CountFormatter, and a cover image. The image is loaded through the ImageLoader singleton from a
 * fixed host prefix plus the bean's relative image path.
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
import com.belrotro.bean.DemandBean;
import com.belrotro.utils.CountFormatter;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class DemandVideoAdapter extends BaseListAdapter<DemandBean> {

	public DemandVideoAdapter(Context context, List<DemandBean> data,
			int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void convert(ListViewHolder holder, DemandBean bean) {
		TextView titleText = holder.findView(R.id.demvideo_item_title);
		TextView teacherText = holder.findView(R.id.demvideo_item_teacher);
		TextView readText = holder.findView(R.id.demvideo_item_read);
		TextView typeText = holder.findView(R.id.demvideo_item_type);

		ImageView iconImg = holder.findView(R.id.demvideo_item_icon);
		String type = bean.getType();
		// An empty or null type clears the category text, so a recycled row does not keep the
		// previous row's category.
		if (TextUtils.isEmpty(type)) {
			typeText.setText("");
		} else {
			String type2 = "分类：" + type;
			typeText.setText(type2);
		}
		// Play count that is missing or not an int is shown as 0.
		int count = CountFormatter.parseCount(bean.getPlay_count());
		titleText.setText(bean.getHead_title());
		teacherText.setText(bean.getLecturer());
		// The parsed count and the threshold 10000 go to CountFormatter.formatWanCount, which
		// builds the string that is displayed.
		readText.setText(CountFormatter.formatWanCount(count, 10000));
		String imgUrl = "http://www.video-school.example" + bean.getVideo_img();

		ImageLoader.getInstance().displayImage(imgUrl, iconImg,
				ImageOptions.defaultOptions());
	}

}
