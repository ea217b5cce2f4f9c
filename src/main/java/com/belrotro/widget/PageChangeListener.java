package com.belrotro.widget;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the pager bound to a MyRadioGroup.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
