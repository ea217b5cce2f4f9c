/*
 * Fetches invite records and parses the response's "data" array into InviteRecordBean objects.
 * InviteRecordListener and InviteRecordErrorListener read the view field to report results.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.InviteRecordBean;
import com.belrotro.inteface.InviteRecordView;

import java.util.List;

import org.json.JSONObject;

public class InviteRecordPresenter extends ActivityHelper {

    InviteRecordView view;

    public InviteRecordPresenter(Activity activity, InviteRecordView view) {
        super(activity);
        this.view = view;
    }

    public void fetchInviteRecords(String url) {
        MyApplication.StringRequest(url, new InviteRecordListener(this),
                new InviteRecordErrorListener(this));
    }

    /**
     * Returns null when the body is not JSON, has no "data" array, or cannot be mapped by Gson. An
     * empty array gives an empty list, which the listener treats as the end of the data.
     */
    public List<InviteRecordBean> parseInviteRecords(String response) {
        List<InviteRecordBean> beanList = null;
        Gson g = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String json = jsonObject.getJSONArray("data").toString();
            beanList = g.fromJson(json, new InviteRecordTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }
}
