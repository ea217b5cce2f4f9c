/*
 * RelativeLayout base that stores its Context and then calls init from the constructor, so init
 * can already use the context field.
 */
package com.belrotro.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseViewR extends RelativeLayout {

    public Context context;
    public View view;

    public BaseViewR(Context context) {
        super(context);
        this.context= context;
        init();
    }

    public abstract void init();


}
