package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.FindTeacherBean;

/**
 * List of teachers found by a search.
 */
public interface FindTeacherView extends ListCallback<FindTeacherBean> {
}
