/*
 * Requests the next page of comments for the activity's topic, using its id, the incremented page
 * and pageSize, through commentPresenter.loadMoreParticulars.
 */
package com.belrotro.activity;

import com.belrotro.widget.LoadMoreListener2;

class ParticularCommentLoader implements LoadMoreListener2 {

    final ParticularActivity activity;

    ParticularCommentLoader(ParticularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        String url = String.format("http://www.course-site.example/app/app_api/getcomment_list?topic_id=%s&p=%d&size=%d",
                activity.topic.getId(), ++activity.page, activity.pageSize);
        activity.commentPresenter.loadMoreParticulars(url);
    }
}
