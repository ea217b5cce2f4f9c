/*
 * Binds the banner images on the find page. Each page view shows the image at a fixed host prefix
 * plus the bean's img_url, loaded through the shared ImageLoader instance.
 */
package com.belrotro.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BasePagerAdapter;
import com.belrotro.bean.FindAdBean;
import com.belrotro.utils.ImageOptions;

import java.util.List;

/**
 * 描述：发现页面广告栏的图片适配器
 */
public class FindAdAdapter extends BasePagerAdapter<FindAdBean> {

    public FindAdAdapter(List<View> listViews, List<FindAdBean> datas) {
        super(listViews, datas);
    }

    @Override
    public void bindItem(View view, FindAdBean obj) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv_find_page_ad_item);
        // Uses ImageLoader.getInstance() rather than an injected loader, so the global loader must
        // be initialised before binding.
        ImageLoader.getInstance().displayImage("http://www.learning-site.example" + obj.getImg_url(), iv, ImageOptions.defaultOptions());
    }
}
