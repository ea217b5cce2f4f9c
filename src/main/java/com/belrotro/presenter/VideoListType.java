package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.TeachVideoBean;

import java.util.ArrayList;

// Gson type token for a list of teaching videos
class VideoListType extends TypeToken<ArrayList<TeachVideoBean>> {
    final TeachVideoPresenter presenter;

    /**
     * Gson reads the element type from the generic superclass, not from this field.
     */
    VideoListType(TeachVideoPresenter teachvideopresenter) {
        presenter = teachvideopresenter;
    }
}
