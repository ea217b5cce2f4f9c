/*
 * Binds HomeLiveBean items into live-class rows with a title, the lecturer, a status or schedule
 * line marked with red_mark, a price badge and a cover image. The status line shows the status
 * itself when it equals "直播中", and otherwise shows the date and start time. The badge is shown for
 * any price other than "0".
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.HomeLiveBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class HomeLiveAdapter extends BaseListAdapter<HomeLiveBean> {

	public HomeLiveAdapter(Context context, List<HomeLiveBean> data,
			int layoutRes) {
		super(context, data, layoutRes);
	}

	@Override
	public void convert(ListViewHolder holder, HomeLiveBean t) {
		TextView titleView = (TextView) holder.findView(R.id.head_title_view);
		TextView lecturerView = (TextView) holder.findView(R.id.lecturer_view);
		TextView timeLineView = (TextView) holder.findView(R.id.time_line_view);

		ImageView imageView = (ImageView) holder.findView(R.id.icon_view);
		ImageView priceView = (ImageView) holder.findView(R.id.icon_price);

		// 添加小红点
		Drawable drawable = getContext().getResources().getDrawable(
				R.drawable.red_mark);
		// setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws the drawable
		// at its current bounds, so the bounds must be set first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		timeLineView.setCompoundDrawables(drawable, null, null, null);

		titleView.setText(t.getHead_title());
		lecturerView.setText(t.getLecturer());

		// 如果处于直播中，显示“直播中”
		String status = t.getStatus();
		if ("直播中".equals(status)) {
			timeLineView.setText(status);
		} else {
			// The live date and start time are joined with two spaces, then the start suffix is
			// added; a null field prints as "null".
			timeLineView.setText(t.getLive_date() + "  " + t.getStart_time()
					+ " 开始直播");
		}

		// 价格标识处理
		String price = t.getPrice();
		// A null price is also not "0", so it shows the badge. INVISIBLE, unlike GONE, keeps the
		// badge's space in the layout.
		if (!"0".equals(price)) {
			priceView.setVisibility(View.VISIBLE);
		} else {
			priceView.setVisibility(View.INVISIBLE);
		}

		ImageLoader.getInstance().displayImage(
				"http://www.school.example" + t.getVideo_img(), imageView,
				ImageOptions.defaultOptions());
	}

}
