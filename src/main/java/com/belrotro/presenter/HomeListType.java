package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.HomeListBean;

import java.util.ArrayList;

/**
 * A TypeToken subclass that captures ArrayList<HomeListBean>, so Gson keeps the element type
 * despite erasure.
 */
class HomeListType extends TypeToken<ArrayList<HomeListBean>> {

    /**
     * The owning {@link HomeListPresenter}.
     */
    private final HomeListPresenter presenter;

    /**
     * Constructs a new instance of {@link HomeListType}.
     *
     * @param presenter - {@link HomeListPresenter}
     */
    HomeListType(HomeListPresenter presenter) {
        this.presenter = presenter;
    }
}
