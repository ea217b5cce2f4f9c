package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.CharBean;

/**
 * List of posts found by a search.
 */
public interface CharView extends ListCallback<CharBean> {
}
