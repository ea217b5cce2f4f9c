/*
 * Gson type token for ArrayList<DemandBean>, used by parseDemands to deserialize the data array.
 */
package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.DemandBean;

import java.util.ArrayList;

class DemandListType extends TypeToken<ArrayList<DemandBean>> {

	final DemandPresenter2 presenter;

	DemandListType(DemandPresenter2 presenter) {
		this.presenter = presenter;
	}

}
