/*
 * Binds DemandBean items into fixed-width RecyclerView cards showing a cover image, a shortened
 * title, the lecturer, the category and a viewer count. The card width is computed once in the
 * constructor and applied to each item view's layout params on every bind. The cover is loaded
 * through the shared ImageLoader from a URL made of a fixed host followed by the bean's image
 * path.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseRecyclerAdapter;
import com.belrotro.base.RecyclerViewHolder;
import com.belrotro.bean.DemandBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;

import java.util.List;

public class DemandAdapter2 extends BaseRecyclerAdapter<DemandBean> {

	/**
	 * Card width in pixels: the value from WindowUils.getScreenSize(1, ...) less 80dp.
	 */
	private int itemWidth;
	
	public DemandAdapter2(Context context, List<DemandBean> data,
			int layoutRes) {
		super(context, data, layoutRes);
		
		int screenWidth = WindowUils.getScreenSize(1, context);
		itemWidth = screenWidth - WindowUils.dip2px(context, 80);
	}

	@Override
	public void convert(RecyclerViewHolder holder, int position, DemandBean t) {
		View itemView = holder.getItemView();
		// The cast needs the item to sit in a RecyclerView, since this LayoutParams type belongs
		// to it. Setting the params back is what applies the new width.
		LayoutParams params = (LayoutParams) itemView.getLayoutParams();
		params.width = itemWidth;
		itemView.setLayoutParams(params);
		
		ImageView imgView = (ImageView) holder.findView(R.id.video_img_view);
		TextView titleView = (TextView) holder.findView(R.id.video_title_view);
		TextView nameView = (TextView) holder
				.findView(R.id.video_lecturer_name_view);
		TextView numView = (TextView) holder.findView(R.id.video_play_num_view);
		TextView classView = (TextView) holder.findView(R.id.video_class_view);

		nameView.setText(t.getLecturer());
		
		String headTitle = t.getHead_title();
		// Titles over 10 chars are cut to 10 plus "...", so a 12-char title becomes 13 chars. An
		// empty title clears titleView.
		if (!TextUtils.isEmpty(headTitle)) {
			if (headTitle.length() > 10) {
				headTitle = headTitle.substring(0, 10) + "...";
			}
			titleView.setText(headTitle);
		} else {
			titleView.setText("");
		}
		
		String type = t.getType();
		// The else branches set empty text so a reused holder never keeps the previous item's
		// category.
		if (!TextUtils.isEmpty(type)) {
			classView.setText("分类: " + type);
		}else {
			classView.setText("");
		}
		
		// set the click count
		String play_count = t.getPlay_count();
		// Example: play_count "25" shows "25 人观看"; a null or empty count shows "0 人观看".
		if (!TextUtils.isEmpty(play_count)) {
			numView.setText(play_count+" 人观看");
		}else {
			numView.setText("0 人观看");
		}
		
		// load item image
		ImageLoader.getInstance().displayImage(
				"http://www.school.example" + t.getVideo_img(), imgView,
				ImageOptions.defaultOptions());
	}

}
