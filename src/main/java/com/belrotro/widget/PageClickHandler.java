/*
 * Opens the ad behind a clicked pager page, reading it from the host AdViewPager's adapter data at
 * the clicked index. A numeric video_id leads to DemandActivity with the video id, image and set.
 * Otherwise, a non-empty url is handed to whatever activity can view it.
 */
package com.belrotro.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrotro.activity.DemandActivity;
import com.belrotro.bean.FindAdBean;

/**
 * 广告点击：有 video_id 时打开该视频（idset 区分专辑），否则有 url 时用浏览器打开
 */
class PageClickHandler implements PageClickListener {

    final AdViewPager host;

    PageClickHandler(AdViewPager host) {
        this.host = host;
    }

    @Override
    public void onPageClick(int position) {
        // A host without an adapter, or a position outside the data, is ignored.
        if (host.adapter == null || position < 0 || position >= host.adapter.getData().size()) {
            return;
        }
        FindAdBean ad = host.adapter.getData().get(position);
        Context context = host.getContext();
        // Only an all-digit id is parsed, so a value such as "12a" falls through to the url branch
        // instead of reaching parseInt.
        if (!TextUtils.isEmpty(ad.getVideo_id()) && TextUtils.isDigitsOnly(ad.getVideo_id())) {
            Intent intent = new Intent(context, DemandActivity.class);
            intent.putExtra("videoId", Integer.parseInt(ad.getVideo_id()));
            intent.putExtra("img", ad.getImg_url());
            // idset: "1" an album, "0" one video, as set_type in the video lists
            intent.putExtra("set", ad.getIdset());
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(ad.getUrl())) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
            } catch (ActivityNotFoundException e) {
                // No browser: the click does nothing.
            }
        }
    }
}
