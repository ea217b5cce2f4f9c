/*
 * LinearLayout base that stores its Context before calling init from the constructor, so init can
 * already use the context field.
 */
package com.belrotro.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseViewL extends LinearLayout {

    public Context context;
    public View view;

    public BaseViewL(Context context) {
        super(context);
        this.context= context;
        init();
    }

    public abstract void init();


}
