package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.CharBean;

/**
 * Paged list of posts loaded by CharacterPresenter.
 */
public interface CharListView extends ListCallback<CharBean> {
}
