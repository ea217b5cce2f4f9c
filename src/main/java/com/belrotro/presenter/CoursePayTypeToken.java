package com.belrotro.presenter;

import com.belrotro.bean.CoursePayBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<CoursePayBean> as its type argument; parsePayList reads it through getType().
 */
class CoursePayTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CoursePayBean>> {

    final CoursePayPresenter presenter;

    CoursePayTypeToken(CoursePayPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
