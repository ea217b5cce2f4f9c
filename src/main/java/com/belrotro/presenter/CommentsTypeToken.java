/*
 * Captures ArrayList<DemandCommBean> as a generic type, so DemandCommentsLoader.parseComments can
 * hand the full list type to Gson.
 */
package com.belrotro.presenter;

import com.belrotro.bean.DemandCommBean;

import java.util.ArrayList;

class CommentsTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<DemandCommBean>> {
	final DemandCommentsLoader outer;

	CommentsTypeToken(DemandCommentsLoader demandCommentsLoader) {
		this.outer = demandCommentsLoader;
	}
}
