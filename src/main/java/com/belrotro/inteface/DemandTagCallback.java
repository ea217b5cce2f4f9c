package com.belrotro.inteface;

import com.belrotro.bean.DemandTagBean;

/**
 * The video categories, or the error message when they could not be loaded.
 */
public interface DemandTagCallback {
    void onTagSelected(DemandTagBean tagBean);
    void onTagSelected(String msg);
}
