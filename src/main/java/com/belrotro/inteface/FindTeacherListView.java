package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.FindTeacherBean;

/**
 * Paged list of teachers.
 */
public interface FindTeacherListView extends ListCallback<FindTeacherBean> {
}
