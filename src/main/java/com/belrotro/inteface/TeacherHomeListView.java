package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;

/**
 * A teacher's home data.
 */
public interface TeacherHomeListView extends RequestCallback<Object> {
}
