package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.ParticularBean;

/**
 * Paged comments of a post, and the result of posting one.
 */
public interface ParticularView extends ListCallback<ParticularBean>, ActionCallback {
}
