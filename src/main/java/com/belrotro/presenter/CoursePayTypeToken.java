package com.belrotro.presenter;

import com.belrotro.bean.CoursePayBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<CoursePayBean> as its type argument; parsePayList reads it through b().
 */
class CoursePayTypeToken extends com.google.gson.a.a<ArrayList<CoursePayBean>> {

    final CoursePayPresenter presenter;

    CoursePayTypeToken(CoursePayPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
