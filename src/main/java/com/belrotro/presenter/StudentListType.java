package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.StudentBean;

import java.util.ArrayList;

// Gson type token for a list of students
class StudentListType extends TypeToken<ArrayList<StudentBean>> {
    /**
     * Gson reads the element type from this subclass's generic superclass. The presenter field
     * plays no part in that.
     */
    final StudentPresenter presenter;

    StudentListType(StudentPresenter studentpresenter) {
        presenter = studentpresenter;
    }
}
