/*
 * Receives the bean of a row whose buy button was tapped in CoursePayAdapter.
 */
package com.belrotro.adapter;

import com.belrotro.bean.CoursePayBean;

public interface CoursePayListener {
	void onCourseClick(CoursePayBean bean);
}
