/*
 * Loads live-video entries for a GenericView and opens the live-apply screen. fetchLives hands the
 * response to LivesListener, which uses parseLives and this presenter's view; failures go to
 * LivesErrorListener.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.belrotro.activity.LiveApplyActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.inteface.GenericView;

import java.util.List;

import org.json.JSONObject;

public class LiveApplyPresenter extends ActivityHelper {

    GenericView<LiveVideoBean> view;

    public LiveApplyPresenter(Activity activity, GenericView<LiveVideoBean> view) {
        super(activity);
        this.view = view;
    }

    public void fetchLives(String url) {
        MyApplication.StringRequest(url, new LivesListener(this), new LivesErrorListener(this));
    }

    /**
     * Reads the "data" array and maps it with LiveListTypeToken, returning null on any parse
     * failure.
     */
    public List<LiveVideoBean> parseLives(String response) {
        List<LiveVideoBean> beanList = null;
        Gson g = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String json = jsonObject.getJSONArray("data").toString();
            beanList = g.fromJson(json, new LiveListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * Passes the token as the "token" extra and uses request code 0, so the result comes back
     * through the activity's onActivityResult.
     */
    public void openApplyPage(String token) {
        Intent intent = new Intent(getActivity(), LiveApplyActivity.class);
        intent.putExtra("token", token);
        getActivity().startActivityForResult(intent, 0);
    }
}
