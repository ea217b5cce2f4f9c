/*
 * LinearLayout base whose constructor calls init and then initListener, and which records its
 * position in a parent list.
 */
package com.belrotro.base;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseItemFindView extends LinearLayout {


    public int onParentPosition;
    public int layoutId;

    public BaseItemFindView(Context context) {
        super(context);
        // These run during the subclass's super constructor call, before its own field
        // initializers, so they must not rely on those fields.
        init();
        initListener();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getOnParentPosition() {
        return onParentPosition;
    }

    public void setOnParentPosition(int onParentPosition) {
        this.onParentPosition = onParentPosition;
    }


    public abstract void init();

    public abstract void initListener();
}
