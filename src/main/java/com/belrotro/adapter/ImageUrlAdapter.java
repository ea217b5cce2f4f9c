/*
 * Shows a list of images in which each string in the data is handed straight to the shared
 * ImageLoader as the image URI.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class ImageUrlAdapter extends BaseListAdapter<String> {

    public ImageUrlAdapter(Context context,
                           List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ListViewHolder holder, String obj) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_recomend_item_img);
        // No host prefix is added here, so each string must already be a complete URI.
        ImageLoader.getInstance().displayImage(obj, imageView, ImageOptions.defaultOptions());
    }

}
