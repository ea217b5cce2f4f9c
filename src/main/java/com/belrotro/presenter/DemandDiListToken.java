/*
 * Captures ArrayList<DemandDiBean> as a full generic type through getType() for Gson, and keeps
 * the DemandPresenter it is built with.
 */
package com.belrotro.presenter;

import com.belrotro.bean.DemandDiBean;

import java.util.ArrayList;

class DemandDiListToken extends com.google.gson.reflect.TypeToken<ArrayList<DemandDiBean>> {
	final DemandPresenter outer;

	DemandDiListToken(DemandPresenter demandPresenter) {
		this.outer = demandPresenter;
	}
}
