/*
 * Callbacks for a notice list: the first page, the next page, no data, or a failure message.
 */
package com.belrotro.inteface;

import com.belrotro.bean.NoticeListBean;

import java.util.List;

/**
 * List of notices.
 */
public interface NoticeListView {
    void loadSuccess(List<NoticeListBean> list);
    void loadMoreSuccess(List<NoticeListBean> list);
    void loadEmpty();
    void loadFailed(String msg);
}
