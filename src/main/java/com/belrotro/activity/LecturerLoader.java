/*
 * Requests the next page of lecturers with the activity's order and page size, passing the URL to
 * lecturerPresenter.fetchTeacherDetail.
 */
package com.belrotro.activity;

import com.belrotro.widget.LoadMoreListener2;

class LecturerLoader implements LoadMoreListener2 {

    final LecturerActivity activity;

    LecturerLoader(LecturerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        String url =
                String.format("http://www.course-site.example/app/app_api/getlect?order=%s&p=%d&size=%d", activity.lectureOrder,
                        ++activity.page, activity.pageSize);
        activity.lecturerPresenter.fetchTeacherDetail(url);
    }
}
