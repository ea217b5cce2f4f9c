/*
 * Base activity that removes the title bar and makes the status bar translucent during onCreate.
 * It then has subclasses build their layout, attach listeners and request data, in that order. It
 * also consumes the menu key and offers jumpActivity shortcuts for plain and for-result starts.
 */
package com.belrotro.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initContentView sets any content, because Android rejects window
        // features requested after content is added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        //设置状态栏透明
        setTranslucentStatus();

        initContentView();
        initListener();
        // Called last, so requests start only after the views and listeners they update exist.
        requestData();



    }

    /**
     * 需要在请求数据之前执行
     */
    public abstract void initContentView();

    /**
     * 需要在请求数据之前做的操作
     */
    public abstract void initListener();

    public abstract void requestData();

    @SuppressLint("InlinedApi")
    private void setTranslucentStatus() {
        //设置透明状态栏

        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    public void jumpActivity( Activity me , Class<?> cls  ){
        me.startActivity(new Intent(me  , cls ));
    }

    public void jumpActivity( Activity me, Class<?> cls , int requestCode ){
        me.startActivityForResult( new Intent(me , cls ) , requestCode );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key so no options menu opens; all other keys go to the default
        // handling.
        if(keyCode== KeyEvent.KEYCODE_MENU){
            return  true ;
        }
        return super.onKeyDown(keyCode, event);
    }
}
