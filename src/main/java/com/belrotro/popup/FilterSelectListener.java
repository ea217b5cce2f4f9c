/*
 * Callback through which the filter popup reports each chosen option.
 */
package com.belrotro.popup;

import com.belrotro.eventBean.EventDemandPop2DemandBean;

public interface FilterSelectListener {
    void onFilterSelect(EventDemandPop2DemandBean bean);
}
