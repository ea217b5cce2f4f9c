/*
 * Captures ArrayList<FindTeacherBean> as a generic type, so FindDataLoader.parseTeachers can pass
 * getType() to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.FindTeacherBean;

import java.util.ArrayList;

class TeachersTypeToken extends
		com.google.gson.reflect.TypeToken<ArrayList<FindTeacherBean>> {
	final FindDataLoader outer;

	TeachersTypeToken(FindDataLoader dataLoader) {
		this.outer = dataLoader;
	}
}
