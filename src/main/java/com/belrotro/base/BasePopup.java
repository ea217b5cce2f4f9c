/*
 * Wraps a focusable PopupWindow around a given content view, then lets subclasses find their views
 * in init and configure the popup in setupPopup. It can be shown full-window over an activity or
 * dropped down below an anchor.
 */
package com.belrotro.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup {

    private Activity activity;
    private View contentView ;
    private PopupWindow popupWindow ;

    public BasePopup(Activity activity, View contentView  , int width , int height) {
        this.contentView = contentView;
        this.activity = activity;
        popupWindow = new PopupWindow(this.contentView  , width , height , true );

        popupWindow.setFocusable( true );
        popupWindow.setBackgroundDrawable( activity.getResources().getDrawable( android.R.color.transparent ) );
        // 0 turns off the show and hide animation.
        popupWindow.setAnimationStyle( 0 );
        // Runs inside the constructor, so subclass fields are not yet initialized.
        init(this.contentView );
        setupPopup();
    }

    public abstract void setupPopup();

    public void showAtLocation( Activity me ){
        // Anchored on the decor view with FILL gravity and no offset, so it is placed against the
        // whole activity window.
        popupWindow.showAtLocation( me.getWindow().getDecorView() , Gravity.FILL, 0, 0  );
    }

    public void showAsDropDown(View anchorView, int offsetX , int offsetY ){
        popupWindow.showAsDropDown( anchorView, offsetX,offsetY );
    }

    public void dismiss(){
        this.popupWindow.dismiss();
    }

    public Activity getActivity(){
        return this.activity ;
    }

    public abstract void init( View contentView );


    public void showPop( View anchor ){
        showAsDropDown( anchor , 0 , 0 );
    }
}
