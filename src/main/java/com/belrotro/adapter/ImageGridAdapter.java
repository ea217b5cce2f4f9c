/*
 * Shows a post's pictures as square thumbnails in a grid and opens FullBitmapActivity on tap.
 * convert sizes each cell to a third of the width given at construction, loads the small picture,
 * and tags the view with the full picture path. onClick sends the whole picture list plus the
 * tapped view's tag to the activity.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.FullBitmapActivity;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.CharBean.ImgBean;
import com.belrotro.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<ImgBean> implements
		View.OnClickListener {
	private int size;
	private ImageLoader imageLoader;

	public ImageGridAdapter(Context context, List<ImgBean> list, int layoutId,
			int size, ImageLoader imageLoader) {
		super(context, list, layoutId);
		this.size = size;
		this.imageLoader = imageLoader;
	}

	@Override
	public void convert(ListViewHolder helper, ImgBean entity) {
		ImageView imageView = helper.findView(R.id.char_img);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// three square images per row
		params.width = size / 3;
		// Integer division: a size of 1000 gives 333-pixel cells, and any remainder is dropped.
		params.height = size / 3;

		imageView.setLayoutParams(params);

		// The tag holds the full-size path, which onClick passes to the activity under "data".
		imageView.setTag(entity.getPic_url());

		imageLoader.displayImage(
				"http://www.video-school.example" + entity.getPic_small_url(),
				imageView, ImageOptions.defaultOptions());

		imageView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		ArrayList<ImgBean> urls = new ArrayList<>();

		List<ImgBean> de = getData();

		// The data is copied into an ArrayList, which is Serializable and so can be carried by
		// putExtra as the "images" extra.
		urls.addAll(de);

		String currUrl = (String) v.getTag();

		Intent intent = new Intent(getContext(), FullBitmapActivity.class);
		intent.putExtra("images", urls);
		intent.putExtra("data", currUrl);
		getContext().startActivity(intent);

	}
}
