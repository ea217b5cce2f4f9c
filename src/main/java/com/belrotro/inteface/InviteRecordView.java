package com.belrotro.inteface;

import com.belrotro.base.ListCallback;
import com.belrotro.bean.InviteRecordBean;

/**
 * List of invited users; reload when the token has expired.
 */
public interface InviteRecordView extends ListCallback<InviteRecordBean> {
    void reload();
}
