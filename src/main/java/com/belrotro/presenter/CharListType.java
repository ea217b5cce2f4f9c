package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.CharBean;

import java.util.ArrayList;

/**
 * A TypeToken subclass that captures ArrayList<CharBean>, so Gson keeps the element type despite
 * erasure.
 */
class CharListType extends TypeToken<ArrayList<CharBean>> {

    /**
     * The owning {@link CharPresenter}.
     */
    private final CharPresenter presenter;

    /**
     * Constructs a new instance of {@link CharListType}.
     *
     * @param presenter - {@link CharPresenter}
     */
    CharListType(CharPresenter presenter) {
        this.presenter = presenter;
    }
}
