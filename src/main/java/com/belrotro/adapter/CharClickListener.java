/*
 * Callback for a buy tap in CharAdapter. It receives the bean of the tapped row.
 */
package com.belrotro.adapter;

import com.belrotro.bean.CharBean;

public interface CharClickListener {
    void onCharClick(CharBean bean);
}
