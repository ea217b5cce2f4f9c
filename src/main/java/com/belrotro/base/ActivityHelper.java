/*
 * Per-activity helpers that detect the token-expired reply and pad a view below the status bar.
 */
package com.belrotro.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;

public class ActivityHelper {

    private Activity activity ;

    public ActivityHelper( Activity a ){
        this.activity = a ;
    }
    /**
     * 判断返回的json 中是否是因为token 过期了
     * @param jsonString
     */
    public boolean checkTokenExpired(String jsonString){
        // Reads the "msg" field of the reply and returns true only for the exact token-expired
        // text. It shows the re-login toast first, so callers can simply stop handling the reply.
        String msg = JsonUtils.getJsonString( jsonString, "msg" );
        if( "token过期".equals(msg)) {
            ToastUtil.show2( activity, "用户验证已过期，请重新登录" );
            return true;
        }
        return false;
    }

    public Activity getActivity(){
        return this.activity ;
    }

    /**
     * 可以自动判断系统版本，有些机子不支持沉浸式状态栏
     */
    public void initViewStatus(View v ){
        // From API 19, BaseActivity makes the status bar translucent, so top padding of its height
        // keeps v's content from being drawn under it.
        if (Build.VERSION.SDK_INT >= 19) {
            v.setPadding(0, WindowUils.getStatusHeight(activity), 0, 0);
        }
    }


}
