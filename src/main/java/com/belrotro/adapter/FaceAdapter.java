/*
 * Fills each grid cell's image view with the drawable resource id held by its FaceBean; the base
 * adapter supplies the list, the layout and the view lookup.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.FaceBean;

import java.util.List;

public class FaceAdapter extends BaseListAdapter<FaceBean>{

	public FaceAdapter(Context context, List<FaceBean> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(ListViewHolder holder, FaceBean faceBean) {
		ImageView imageView = (ImageView) holder.findView(R.id.facegrid_item_iv);
		// getId is passed straight to setImageResource, so it must hold a drawable resource id.
		imageView.setImageResource(faceBean.getId());
	}

}
