/*
 * Binds DemandReBean items into RecyclerView cells with a cover image, title, category and episode
 * count. The cover URL is a fixed host followed directly by video_img, and R.drawable.load_pic is
 * passed as both arguments of ImageOptions.buildOptions.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseRecyclerAdapter;
import com.belrotro.base.RecyclerViewHolder;
import com.belrotro.bean.DemandReBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class DemandReAdapter extends BaseRecyclerAdapter<DemandReBean> {

	public DemandReAdapter(Context context, List<DemandReBean> data,
			int layoutRes) {
		super(context, data, layoutRes);
	}
	@Override
	public void convert(RecyclerViewHolder holder, int position, DemandReBean t) {

		ImageView imgView = (ImageView) holder.findView(R.id.demand_img_view);
		TextView headTitleView = (TextView) holder.findView(R.id.demand_title_view);
		TextView typeView = (TextView) holder.findView(R.id.type_view);
		TextView videoCountView = (TextView) holder.findView(R.id.demand_video_count_view);

		String type = t.getType();
		// The category is cleared when type is empty rather than left alone, so a reused holder
		// shows no old value.
		if (!TextUtils.isEmpty(type)) {
			typeView.setText("分类："+type);
		}else {
			typeView.setText("");
		}
		
		// Example: video_count "12" reads "集数：12集". String concatenation turns a null count into
		// the text "null".
		videoCountView.setText("集数："+t.getVideo_count()+"集");
		headTitleView.setText(t.getHead_title());
		

		ImageLoader.getInstance().displayImage(
				"http://www.school.example" + t.getVideo_img(), imgView,
				ImageOptions.buildOptions(R.drawable.load_pic,R.drawable.load_pic));

	}

}
