package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;

/**
 * Result of the teacher application submit.
 */
public interface StringListView extends RequestCallback<Object> {
}
