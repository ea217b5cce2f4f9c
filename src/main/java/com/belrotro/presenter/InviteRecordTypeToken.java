/*
 * Subclasses TypeToken so that getType() carries the full ArrayList<InviteRecordBean> type Gson
 * needs to build the list.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.InviteRecordBean;

import java.util.ArrayList;

class InviteRecordTypeToken extends TypeToken<ArrayList<InviteRecordBean>> {

    final InviteRecordPresenter presenter;

    InviteRecordTypeToken(InviteRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
