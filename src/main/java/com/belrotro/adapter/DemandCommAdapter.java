/*
 * Renders comment rows: avatar, author name, date and comment text, with images loaded through the
 * ImageLoader singleton. The entity's old field picks the text form: "hide" shows the text alone,
 * and "old" shows a reply prefix and the replied-to name in color before the text. Any other or
 * empty value sets no text on the comment view.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.DemandCommBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class DemandCommAdapter extends BaseListAdapter<DemandCommBean> {

	private ImageLoader imageLoader;

	public DemandCommAdapter(Context context, List<DemandCommBean> list,
			int layoutId) {
		super(context, list, layoutId);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void convert(ListViewHolder holder, DemandCommBean entity) {

		ImageView demComIcon = holder.findView(R.id.comm_icon);
		TextView demComName = holder.findView(R.id.comm_name);
		TextView demComDate = holder.findView(R.id.comm_date);
		TextView demComTxt = holder.findView(R.id.comm_txt);

		String old = entity.getOld();
		String name = entity.getC_name();
		String p_name = entity.getP_name();
		String txt = entity.getContent();
		String date = entity.getD();

		if (!TextUtils.isEmpty(date)) {
			demComDate.setText(date);
		}

		if (!TextUtils.isEmpty(name)) {
			demComName.setText(name);
		}

		String icon = "http://www.video-school.example" + entity.getC_logo();
		imageLoader.displayImage(icon, demComIcon,
				ImageOptions.avatarOptions());

		// Both checks run independently; they cannot both match, so at most one text form is
		// applied.
		if (!TextUtils.isEmpty(old)) {
			if ("hide".equals(old)) {
				demComTxt.setText(txt);
			}
			if ("old".equals(old)) {
				String content = "回复 " + p_name + ":" + txt;
				SpannableStringBuilder builder = new SpannableStringBuilder(
						content);

				// The color runs from the first space to the first colon. For p_name "Li" and txt
				// "ok", the space is at index 2 and the colon at index 5, so indices 2 to 5 (the
				// space and "Li") are colored. A colon inside p_name would end the color there.
				int startIndex = content.indexOf(" ");
				int endIndex = content.indexOf(":");
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.parseColor("#EB7350"));

				builder.setSpan(colorSpan, startIndex, endIndex,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				demComTxt.setText(builder);
			}

		}

	}

}
