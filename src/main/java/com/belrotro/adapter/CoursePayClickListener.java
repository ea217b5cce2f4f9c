/*
 * Forwards a buy tap to the adapter's CoursePayListener, passing the CoursePayBean stored as the
 * tapped view's tag. The listener field is read at click time, and nothing happens while it is
 * null.
 */
package com.belrotro.adapter;

import android.view.View;

import com.belrotro.bean.CoursePayBean;

class CoursePayClickListener implements View.OnClickListener {

    final CoursePayAdapter adapter;

    CoursePayClickListener(CoursePayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CoursePayBean bean = (CoursePayBean) v.getTag();
        if (adapter.listener != null) {
            adapter.listener.onCourseClick(bean);
        }
    }
}
