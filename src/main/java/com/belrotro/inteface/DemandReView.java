package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;
import com.belrotro.bean.DemandReBean;

import java.util.List;

/**
 * The videos recommended beside a video.
 */
public interface DemandReView extends RequestCallback<Object> {
    void showDemandReList(List<DemandReBean> list);
}
