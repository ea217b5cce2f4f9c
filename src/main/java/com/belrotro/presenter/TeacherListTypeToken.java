/*
 * Captures ArrayList<FindTeacherBean> as a full generic type for Gson in
 * TeacherPresenter.parseTeachers.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.FindTeacherBean;

import java.util.ArrayList;

class TeacherListTypeToken extends TypeToken<ArrayList<FindTeacherBean>> {

    final TeacherPresenter presenter;

    TeacherListTypeToken(TeacherPresenter presenter) {
        this.presenter = presenter;
    }
}
