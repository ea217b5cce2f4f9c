package com.belrotro.presenter;

import com.belrotro.bean.CourseConterBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<CourseConterBean> as its type argument; parseCourses reads it through b().
 */
class CourseListTypeToken extends com.google.gson.a.a<ArrayList<CourseConterBean>> {

    final CourseListPresenter presenter;

    CourseListTypeToken(CourseListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
