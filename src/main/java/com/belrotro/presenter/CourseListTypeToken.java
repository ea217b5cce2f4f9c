package com.belrotro.presenter;

import com.belrotro.bean.CourseConterBean;

import java.util.ArrayList;

/**
 * Carries ArrayList<CourseConterBean> as its type argument; parseCourses reads it through getType().
 */
class CourseListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CourseConterBean>> {

    final CourseListPresenter presenter;

    CourseListTypeToken(CourseListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
