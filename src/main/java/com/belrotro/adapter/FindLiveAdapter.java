/*
 * Binds FindLiveBean items into fixed-width RecyclerView cards showing a cover image, a shortened
 * title, the lecturer, a start-end time range and an online count. The card width is computed once
 * as the screen value less 80dp and applied to each item view on every bind. Covers are loaded
 * through the ImageLoader singleton, which is kept in a field.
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
import com.belrotro.bean.FindLiveBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;

import java.util.List;

public class FindLiveAdapter extends BaseRecyclerAdapter<FindLiveBean> {

	/**
	 * The ImageLoader singleton, fetched once in the constructor.
	 */
	private ImageLoader imageLoader;
	private int itemWidth;
	
	public FindLiveAdapter(Context context, List<FindLiveBean> data, int layoutRes) {
		super(context, data, layoutRes);
		
		imageLoader = ImageLoader.getInstance();
		
		int screenWidth = WindowUils.getScreenSize(1, context);
		itemWidth = screenWidth - WindowUils.dip2px(context, 80);
	}
	
	@Override
	public void convert(RecyclerViewHolder holder, int position, FindLiveBean t) {

		View itemView = holder.getItemView();
		LayoutParams params = (LayoutParams) itemView.getLayoutParams();
		params.width = itemWidth;
		itemView.setLayoutParams(params);
		
		
		ImageView imgView = (ImageView) holder.findView(R.id.video_img_view);
		TextView titleView = (TextView) holder.findView(R.id.video_title_view);
		TextView roomCountView = (TextView) holder.findView(R.id.video_roomcount_view);
		TextView nameView = (TextView) holder.findView(R.id.video_lecturer_name_view);
		TextView timeView = (TextView) holder.findView(R.id.video_time_view);
		

		nameView.setText(t.getLecturer());
		// The start and end times are joined with a hyphen exactly as given; a null value shows as
		// "null".
		timeView.setText(t.getStart_time()+"-"+ t.getEnd_time());
		
		String headTitle = t.getHead_title();
		if (!TextUtils.isEmpty(headTitle)) {
			// Example: a 14-char title becomes its first 10 chars plus "...". An empty title
			// clears the view so a reused holder shows nothing old.
			if (headTitle.length() > 10) {
				headTitle = headTitle.substring(0, 10) + "...";
			}
			titleView.setText(headTitle);
		} else {
			titleView.setText("");
		}
		
		// set the online count
		String roomcount = t.getRoomcount();
		// A roomcount of "-" is treated like a missing one and shows 0; for example, "35" shows
		// "35人在线".
		if (!TextUtils.isEmpty(roomcount) && !"-".equals(roomcount)) {
			roomCountView.setText(roomcount+"人在线");
		}else {
			roomCountView.setText("0人在线");
		}
		
		// load item image
		imageLoader.displayImage("http://www.school.example" + t.getVideo_img(), imgView, ImageOptions.defaultOptions());
	}

}
