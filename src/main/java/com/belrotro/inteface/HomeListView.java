package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.HomeListBean;

/**
 * Paged list of a teacher's videos.
 */
public interface HomeListView extends ListCallback<HomeListBean> {
}
