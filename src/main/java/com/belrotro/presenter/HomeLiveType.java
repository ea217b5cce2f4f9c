package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.HomeLiveBean;

import java.util.ArrayList;

/**
 * A TypeToken subclass that captures ArrayList<HomeLiveBean>, so Gson keeps the element type
 * despite erasure.
 */
class HomeLiveType extends TypeToken<ArrayList<HomeLiveBean>> {
    /**
     * The owning {@link HomeLivePresenter}.
     */
    private final HomeLivePresenter presenter;

    /**
     * Constructs a new instance of {@link HomeLiveType}.
     *
     * @param presenter - {@link HomeLivePresenter}
     */
    HomeLiveType(HomeLivePresenter presenter) {
        this.presenter = presenter;
    }
}
