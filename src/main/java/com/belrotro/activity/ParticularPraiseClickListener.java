/*
 * On click, builds a request URL from the current topic's id with type 1, then hands both the URL
 * and the id to likePresenter.addZan.
 */
package com.belrotro.activity;

import android.view.View;

class ParticularPraiseClickListener implements View.OnClickListener {

    final ParticularActivity activity;

    ParticularPraiseClickListener(ParticularActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        String id = activity.topic.getId();
        String url = String.format(
                "http://www.course-site.example/app/app_api/zc?id=%s&type=1",
                id);
        activity.likePresenter.addZan(url, id);
    }
}
