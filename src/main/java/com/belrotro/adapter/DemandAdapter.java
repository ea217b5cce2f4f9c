/*
 * Fills list rows for video entries with lecturer, play count, title and a cover image. The image
 * is loaded by the injected ImageLoader from a fixed host prefix plus the bean's relative image
 * path. BaseListAdapter calls convert for each row with a ListViewHolder that finds the row's
 * views.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.DemandBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class DemandAdapter extends BaseListAdapter<DemandBean> {
	private ImageLoader imageLoader;

	public DemandAdapter(Context context, List<DemandBean> data, int layoutId,
			ImageLoader imageLoader) {
		super(context, data, layoutId);
		this.imageLoader = imageLoader;
	}

	@Override
	public void convert(ListViewHolder holder, DemandBean bean) {
		ImageView cover = holder.findView(R.id.demand_item_img);
		TextView titleText = holder.findView(R.id.demand_item_title);
		TextView bofTeac = holder.findView(R.id.demand_item_boftec);
		TextView readText = holder.findView(R.id.demand_item_readtxt);

		bofTeac.setText(bean.getLecturer());
		// The play count string is shown exactly as the bean holds it, with no parsing or
		// formatting.
		readText.setText(bean.getPlay_count());
		String title = bean.getHead_title();
		// A null title clears the previous text.
		if (title != null) {
			titleText.setText(title);
		} else {
			titleText.setText("");
		}

		String url = "http://www.video-school.example" + bean.getVideo_img();
		imageLoader.displayImage(url, cover, ImageOptions.defaultOptions());
	}
}
