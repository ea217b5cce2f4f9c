/*
 * Lists live broadcasts grouped under date headers, using two row types from MultiTypeListAdapter.
 * A bean with a non-null equal date is a header (type 0) showing month, day and broadcast count;
 * any other bean is a broadcast row (type 1) with title, state, lecturer and two images. isEnabled
 * disables header rows. Tapping a lecturer avatar starts TeacherHomeActivity with the lecturer id
 * that convert stored in the view's tag.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.base.MultiTypeListAdapter;
import com.belrotro.base.MultiTypeViewHolder;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.widget.HeaderPositionProvider;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class LiveVideoAdapter2 extends MultiTypeListAdapter<LiveVideoBean> implements View.OnClickListener,HeaderPositionProvider  {

	private ImageLoader imageLoader;

	public LiveVideoAdapter2(Context context, List<LiveVideoBean> list, int[] viewTypes, ImageLoader imageLoader) {
		super(context, list, viewTypes);
		this.imageLoader = imageLoader;
	}
	
	@Override
	public int getItemType(int position) {
		// Type 0 means date header and 1 means broadcast row; isEnabled applies the same null
		// test.
		return getData().get(position).getEqualDate()!=null?0:1;
	}

	@Override
	public void convert(MultiTypeViewHolder holder, int type, LiveVideoBean bean) {
		if(type == 0) {
			TextView tvMonth = (TextView)holder.findView(R.id.live_set_date_month);
			TextView tvDate = (TextView)holder.findView(R.id.live_set_date_date);
			TextView tvFound = (TextView)holder.findView(R.id.live_set_date_found);
			String d = bean.getEqualDate();
			// Takes the two characters after the last '-' as the day and the two after the first
			// '-' as the month. A value of the form year-03-07 gives day "07" and month "03"; a
			// last part shorter than two characters makes substring throw.
			String day = d.substring(d.lastIndexOf("-")+1, d.lastIndexOf("-")+3);
			String month = d.substring(d.indexOf("-")+1, d.indexOf("-")+3);
			tvDate.setText(day);
			// Only the month loses its leading zero, so "03" shows as "3月" while the day stays
			// "07".
			if(month.startsWith("0")) {
				month = month.substring(1);
			}
			tvMonth.setText(month+"月");
			tvFound.setText("共"+bean.getTypeCount()+"场直播");
		}else {
			View view1 = holder.findView(R.id.live_set_list_item_livestate_layout);
			TextView tvTitle = (TextView)holder.findView(R.id.live_set_list_item_live_title);
			TextView tvIntro = (TextView)holder.findView(R.id.live_set_list_item_live_introduce);
			TextView tvLivestate = (TextView)holder.findView(R.id.live_set_list_item_live_state);
			TextView tvTeacherName = (TextView)holder.findView(R.id.live_set_list_item_teacher_name);
			ImageView imgVideoBackground = ((ImageView)holder.findView(R.id.live_set_list_item_videobackground));
			RoundImageView imgCover = (RoundImageView)holder.findView(R.id.live_set_list_item_cover);

			String title = bean.getHead_title();
			if(!TextUtils.isEmpty(title)) {
				// Titles longer than 12 characters are cut to their first 12 plus "...". A
				// 15-character title shows 12 characters and the ellipsis.
				if(title.length()>12) {
					String temp = title.substring(0, 12);
					tvTitle.setText(temp+"...");
				}else {
					tvTitle.setText(title);
				}
			}else {
				// An explicit empty text keeps a recycled row from showing a previous title.
				tvTitle.setText("");
			}
			String livestate = bean.getStatus();
			//判断直播状态
			if("直播中".equals(livestate)) {
				//1:直播中
				view1.setBackgroundResource(R.drawable.live_set_list_item_status_bg);
				tvLivestate.setTextColor(getContext().getResources().getColor(R.color.gift_count_textColor));
				tvLivestate.setText("正在直播");
			}else if("已结束".equals(livestate)) {
				tvLivestate.setText("已结束");
				view1.setBackgroundResource(R.drawable.live_set_list_item_status_stop_bg);
				tvLivestate.setTextColor(getContext().getResources().getColor(R.color.gray_color));
			}else {
				//2:预告
				String start_time = bean.getStart_time();
				String end_time = bean.getEnd_time();
				// A null start or end time appears as "null" in the range text.
				String time = start_time+"-"+end_time;
				view1.setBackgroundResource(R.drawable.live_set_list_item_status_stop_bg);
				tvLivestate.setText(time);
				tvLivestate.setTextColor(getContext().getResources().getColor(R.color.gray_color));
			}
			tvIntro.setText(bean.getIntro());
			tvTeacherName.setText(bean.getLecturer());
			//封面
			String bgurl = "http://www.media-server.example"+bean.getLect_icon();
			String iconurl = "http://www.media-server.example"+bean.getVideo_img();
			imageLoader.displayImage(bgurl,imgCover,ImageOptions.avatarOptions());
			imageLoader.displayImage(iconurl,imgVideoBackground,ImageOptions.defaultOptions());
			
			// The adapter itself handles the click, and onClick reads the lecturer id stored in
			// the tag on the next line.
			imgCover.setOnClickListener(this);
			imgCover.setTag(bean.getLecturer_id());
		}
		
	}

	@Override
	public void onClick(View v) {
		//教师详情
		Intent intent = new Intent(getContext(),TeacherHomeActivity.class);
		intent.putExtra("id", (String)v.getTag());
		getContext().startActivity(intent);
	}

	@Override
	public boolean isHeader(int position) {
		// Only position 0 is reported as a header, whichever rows are date headers.
		return position==0?true:false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Date header rows return false, so the list does not treat them as selectable; broadcast
		// rows return true.
		return getData().get(position).getEqualDate()!=null?false:true;
	}
	
	
}
