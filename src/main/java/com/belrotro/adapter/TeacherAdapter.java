/*
 * Binds teacher search rows: name, score, video count, viewer count with a suffix, avatar, and up
 * to six domain tags. A missing count or score is shown as "0". The tag row is emptied and
 * refilled on every bind, with one inflated text view per comma-separated domain.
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

public class TeacherAdapter extends BaseListAdapter<FindTeacherBean> {

	public TeacherAdapter(Context context, List<FindTeacherBean> data,
			int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void convert(ListViewHolder holder, FindTeacherBean bean) {
		TextView nameText = holder.findView(R.id.find_teacher_item_name);
		TextView scoreText = holder.findView(R.id.find_teacher_item_score);
		TextView videoText = holder.findView(R.id.find_teacher_item_videocount);
		TextView fansText = holder.findView(R.id.find_teacher_item_fans);
		LinearLayout tagLay = holder.findView(R.id.find_teacher_item_taglay);
		RoundImageView iconImg = holder.findView(R.id.find_teacher_item_icon);

		String viewCount = bean.getC_view();
		String score = bean.getScore();
		String videoCount = bean.getC_video();

		// Null strings are replaced with "0" before display; empty strings are shown as they are.
		if (viewCount == null) {
			viewCount = "0";
		}
		if (score == null) {
			score = "0";
		}
		if (videoCount == null) {
			videoCount = "0";
		}

		nameText.setText(bean.getName());
		scoreText.setText(score);
		videoText.setText(videoCount);
		fansText.setText(viewCount + "人围观");

		String imgUrl = "http://www.video-school.example" + bean.getIcon();

		ImageLoader.getInstance().displayImage(imgUrl, iconImg,
				ImageOptions.avatarOptions());
		// Tags from a recycled row must be removed first, or each bind would add more tags to
		// those already there.
		tagLay.removeAllViews();

		if (bean.getDomain() != null) {
			// Splitting on commas turns an empty domain string into one empty tag.
			String[] domains = bean.getDomain().split(",");
			for (int i = 0; i < domains.length; i++) {
				// Only indices 0 through 5 are shown, so "a,b,c,d,e,f,g" produces six tags and
				// drops "g".
				if (i <= 5) {
					TextView tv = (TextView) View.inflate(getContext(),
							R.layout.teacher_find_item_tag, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The 5dp right and top margins are converted to pixels for the screen's
					// density.
					int margin_right = WindowUils.dip2px(getContext(), 5);
					int margin_top = WindowUils.dip2px(getContext(), 5);
					params.setMargins(0, margin_top, margin_right, 0);
					tv.setLayoutParams(params);
					tv.setText(domains[i]);

					tagLay.addView(tv);
				}
			}
		}

	}

}
