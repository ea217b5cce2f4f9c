/*
 * Captures ArrayList<LiveVideoBean> as a full generic type so Gson can build the list in
 * LiveApplyPresenter.parseLives.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.LiveVideoBean;

import java.util.ArrayList;

class LiveListTypeToken extends TypeToken<ArrayList<LiveVideoBean>> {

    final LiveApplyPresenter presenter;

    LiveListTypeToken(LiveApplyPresenter presenter) {
        this.presenter = presenter;
    }
}
