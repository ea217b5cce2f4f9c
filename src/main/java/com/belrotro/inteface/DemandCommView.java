package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.DemandCommBean;

/**
 * Paged comments of a video, and the result of posting one.
 */
public interface DemandCommView extends ListCallback<DemandCommBean>, ActionCallback {
}
