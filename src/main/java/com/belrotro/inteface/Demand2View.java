package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;
import com.belrotro.bean.DemandDiBean;

import java.util.List;

/**
 * The video screen: the video (requestComplete), the videos of a set, and the raw reply of a
 * collect request (onError reads its status and msg).
 */
public interface Demand2View extends PayCallback, RequestCallback<Object> {
    void showDemandList(List<DemandDiBean> list);
    void onError(String result);
}
