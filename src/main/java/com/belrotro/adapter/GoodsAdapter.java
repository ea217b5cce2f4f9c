/*
 * Binds goods items to rows showing name, price and a cover image. The cover loads asynchronously
 * through the shared Universal Image Loader singleton, using the default display options.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.GoodsBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<GoodsBean>{

	private ImageLoader imageLoader;
	public GoodsAdapter(Context context, List<GoodsBean> list, int layoutId) {
		super(context, list, layoutId);
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public void convert(ListViewHolder holder, GoodsBean goodsBean) {
		TextView tvGoodsName = (TextView) holder.findView(R.id.goods_tv_name);
		TextView tvGoodsPrice = (TextView) holder.findView(R.id.goods_tv_price);
		ImageView imgCover = (ImageView) holder.findView(R.id.goods_cover_iv);
		String goodsName = goodsBean.getTitle();
		String goodsPrice = goodsBean.getPrice();
		String goodsCover = goodsBean.getGoods_img();
		// Null or empty values skip setText, so a recycled row can keep the text of an earlier
		// item.
		if(!TextUtils.isEmpty(goodsName)) {
			tvGoodsName.setText(goodsName);
		}
		if(!TextUtils.isEmpty(goodsPrice)) {
			tvGoodsPrice.setText(goodsPrice+"牛丸");
			// The whole bean is stored in the price view's tag, and only when a price is present.
			tvGoodsPrice.setTag(goodsBean);
		}
		// The cover path is appended to a fixed server base; a null path becomes the text "null"
		// inside the URL.
		imageLoader.displayImage("http://www.media-server.example"+goodsCover,imgCover,ImageOptions.defaultOptions());
	}

}
