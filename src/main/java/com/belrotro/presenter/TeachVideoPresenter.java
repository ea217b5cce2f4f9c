/*
 * Loads teaching-video lists through MyApplication.StringRequest and delivers them to a
 * GenericView<TeachVideoBean>. loadVideoPage uses the paging listeners, which branch on the
 * reply's status field. loadVideos uses the listeners that check token expiry and branch on list
 * size. Both decode the reply through parseVideos.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.TeachVideoBean;
import com.belrotro.inteface.GenericView;

import java.util.List;

import org.json.JSONObject;

public class TeachVideoPresenter extends ActivityHelper {
    GenericView<TeachVideoBean> listener;

    public TeachVideoPresenter(Activity activity, GenericView<TeachVideoBean> genericview) {
        super(activity);
        listener = genericview;
    }

    public void loadVideoPage(String s) {
        MyApplication.StringRequest(s, new VideoPageListener(this), new VideoPageErrorListener(this));
    }

    public void loadVideos(String s) {
        MyApplication.StringRequest(s, new VideoListListener(this), new VideoErrorListener(this));
    }

    /**
     * Reads the "data" array of the JSON body and maps it to TeachVideoBean through the
     * VideoListType token. A non-JSON body, a missing or non-array "data", or a Gson error each
     * print the stack trace and return null.
     */
    public List<TeachVideoBean> parseVideos(String s) {
        Gson gson = new Gson();
        List<TeachVideoBean> list;
        try {
            list = gson.fromJson((new JSONObject(s)).getJSONArray("data").toString(), (new VideoListType(this)).getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
