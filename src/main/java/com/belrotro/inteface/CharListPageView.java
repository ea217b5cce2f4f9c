package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.CharBean;

/**
 * Paged list of posts.
 */
public interface CharListPageView extends ListCallback<CharBean> {
}
