/*
 * Binds FindTeacherBean items into list rows with a name, view count, video count, score, avatar
 * and a row of domain labels. A null count or score shows as "0". The domain string is split on
 * commas, and each piece is inflated from label_item into label_layout, which is emptied first so
 * a reused row does not pile up labels.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class FindTeacherAdapter extends BaseListAdapter<FindTeacherBean> {

	/**
	 * Passed in by the caller rather than fetched as the singleton.
	 */
	private ImageLoader imageLoader;

	public FindTeacherAdapter(Context context, List<FindTeacherBean> data,
			int layoutRes, ImageLoader imageLoader) {
		super(context, data, layoutRes);

		this.imageLoader = imageLoader;
	}

	@Override
	public void convert(ListViewHolder holder, FindTeacherBean t) {
		TextView viewCountView = (TextView) holder.findView(R.id.video_view_num_view);
		TextView videoCountView = (TextView) holder.findView(R.id.video_count_view);
		TextView scoreView = (TextView) holder.findView(R.id.teacher_score_view);
		TextView nameView = (TextView) holder
				.findView(R.id.teacher_name_view);
		LinearLayout labelLayout = (LinearLayout) holder.findView(R.id.label_layout);
		RoundImageView iconView = (RoundImageView) holder.findView(R.id.teacher_icon_view);
		
		
		String viewCount = t.getC_view();
		// Only null falls back to "0"; an empty string is kept and shows as empty.
		if (viewCount==null) {
			viewCount="0";
		}
		String score = t.getScore();
		if (score==null) {
			score="0";
		}
		String videoCount = t.getC_video();
		if (videoCount==null) {
			videoCount="0";
		}
				
		nameView.setText(t.getName());
		viewCountView.setText(viewCount+"人围观");
		videoCountView.setText(videoCount);
		scoreView.setText(score);
		
		// Labels are rebuilt only when domain is non-null.
		if (t.getDomain()!=null) {
			labelLayout.removeAllViews();
			String[] labels = t.getDomain().split(",");
			for (int i = 0; i < labels.length; i++) {
				// Only indexes 0 to 5 pass this check, so at most six labels appear; for example,
				// "a,b,c,d,e,f,g,h" shows a to f.
				if (i<=5) {
					TextView labelView = (TextView) View.inflate(getContext(), R.layout.label_item, null);
					// Each label gets a 5dp top margin and a 5dp right margin, converted to pixels
					// on every bind.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					int dip2px = WindowUils.dip2px(getContext(), 5);
					params.setMargins(0, dip2px, dip2px, 0);
					labelView.setLayoutParams(params);
					labelView.setText(labels[i]);
					labelLayout.addView(labelView);
				}
			}
		}

		// load item image
		imageLoader.displayImage("http://www.school.example" + t.getIcon(), iconView,
				ImageOptions.avatarOptions());
	}

}
