/*
 * Binds HomeListBean items into list rows with the lecturer, title, a formatted play count, the
 * category and a cover image. The raw play count goes through CountFormatter: it is parsed to an
 * int and then formatted by formatWanCount with 10000 as the second argument. The cover URL is a
 * fixed host followed by the bean's image path.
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
import com.belrotro.bean.HomeListBean;
import com.belrotro.utils.CountFormatter;
import com.belrotro.utils.ImageOptions;

import java.util.List;

/**
 * 首页数据
 * 
 * 
 */
public class HomeListAdapter extends BaseListAdapter<HomeListBean> {

	public HomeListAdapter(Context context, List<HomeListBean> data,
			int layoutRes) {
		super(context, data, layoutRes);
	}

	@Override
	public void convert(ListViewHolder holder, HomeListBean t) {
		TextView nameView = (TextView) holder.findView(R.id.name_view);
		TextView titleView = (TextView) holder.findView(R.id.home_title_view);
		TextView numView = (TextView) holder.findView(R.id.play_num_view);
		TextView classView = (TextView) holder.findView(R.id.head_class_view);
		ImageView imageView = (ImageView) holder.findView(R.id.head_icon_view);

		// Play_count that is missing or not an int is shown as 0.
		int count = CountFormatter.parseCount(t.getPlay_count());
		String formatcount = CountFormatter.formatWanCount(count, 10000);

		numView.setText(formatcount);
		nameView.setText(t.getLecturer());
		titleView.setText(t.getHead_title());
		// The category is cleared when it is empty so a reused row shows no earlier value;
		// otherwise it gets the "分类：" prefix.
		if (TextUtils.isEmpty(t.getType())) {
			classView.setText("");
		} else {
			classView.setText("分类：" + t.getType());
		}

		ImageLoader.getInstance().displayImage(
				"http://www.school.example" + t.getVideo_img(), imageView,
				ImageOptions.defaultOptions());
	}

}
