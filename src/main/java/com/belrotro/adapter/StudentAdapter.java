/*
 * Binds student rows to a nickname and a round avatar loaded through the injected ImageLoader. The
 * avatar address is built from a fixed host prefix plus the logo path.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.StudentBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class StudentAdapter extends BaseListAdapter<StudentBean> {
	private ImageLoader imageLoader;

	public StudentAdapter(Context context, List<StudentBean> data,
			int layoutId, ImageLoader imageLoader) {
		super(context, data, layoutId);
		this.imageLoader = imageLoader;
	}

	@Override
	public void convert(ListViewHolder holder, StudentBean bean) {
		TextView stuNameText = holder.findView(R.id.student_item_name);
		RoundImageView studentImg = holder.findView(R.id.char_item_img);

		String name = bean.getNickname();
		String logo = bean.getLogo();

		// A null nickname or logo leaves that view untouched; no placeholder text or image is set.
		if (name != null) {
			stuNameText.setText(name);
		}

		if (logo != null) {
			String imgUrl = "http://www.video-school.example" + logo;
			imageLoader.displayImage(imgUrl, studentImg,
					ImageOptions.avatarOptions());
		}
	}

}
