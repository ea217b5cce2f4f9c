package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.DemandBean;

/**
 * Paged list of videos.
 */
public interface DemandListView extends ListCallback<DemandBean> {
}
