package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.DemandBean;

/**
 * List of videos found by a search.
 */
public interface DemandView extends ListCallback<DemandBean> {
}
