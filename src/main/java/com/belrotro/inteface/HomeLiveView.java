package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.HomeLiveBean;

/**
 * Paged list of a teacher's lives.
 */
public interface HomeLiveView extends ListCallback<HomeLiveBean> {
}
