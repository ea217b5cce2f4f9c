/*
 * Gson type token for ArrayList<FindTeacherBean>, so parseTeachers can give Gson the generic list
 * type at runtime.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.FindTeacherBean;

import java.util.ArrayList;

class FindTeacherListType extends TypeToken<ArrayList<FindTeacherBean>> {

	final FindTeacherPresenter presenter;

	FindTeacherListType(FindTeacherPresenter presenter) {
		this.presenter = presenter;
	}

}
