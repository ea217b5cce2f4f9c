package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.LiveVideoBean;

/**
 * Paged list of lives.
 */
public interface LiveVideoView extends ListCallback<LiveVideoBean> {
}
