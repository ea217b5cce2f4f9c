/*
 * Before every draw, sets TeacherHomeActivity.scrollThreshold to the header's measured height
 * minus its top padding, e.g. 300 − 50 = 250.
 */
package com.belrotro.activity;

import android.view.ViewTreeObserver;

class TeacherHomeLayoutListener implements ViewTreeObserver.OnPreDrawListener {

  final TeacherHomeActivity activity;

  TeacherHomeLayoutListener(TeacherHomeActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onPreDraw() {
    activity.scrollThreshold =
        activity.headerLayout.getMeasuredHeight() - activity.headerLayout.getPaddingTop();
    // Returning true lets the draw go ahead.
    return true;
  }
}
