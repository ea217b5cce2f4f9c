package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.HomeListBean;
import com.belrotro.inteface.HomeListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter对象，通过{@link HomeListView}接口将结果交给UI层。
 */
public class HomeListPresenter extends ActivityHelper {

    /**
     * View that receives list, status and failure results from this presenter's listeners.
     */
    HomeListView view;

    /**
     * 此类的构造函数。
     *
     * @param activity - 当前操作的Activity。
     * @param view     - 绑定Presenter对象到View层的接口对象。
     */
    public HomeListPresenter(Activity activity, HomeListView view) {
        super(activity);
        this.view = view;
    }


    /**
     * Send request to fetch the list data.
     *
     * @param url - The request url.
     */
    public void loadHomeList(final String url) {
        // Success and failure are delivered to the view through HomeListResponseListener and
        // HomeListErrorListener.
        MyApplication.StringRequest(url, new HomeListResponseListener(this), new HomeListErrorListener(this));
    }

    /**
     * Parse string {@param data} to a list of {@link HomeListBean}.
     *
     * @param data - The data to parse.
     */
    public List<HomeListBean> parseHomeList(String data) {
        // List for The parsed data bean
        List<HomeListBean> dataList = null;
        // Create the Gson instance.
        Gson gson = new Gson();
        // Get the data array.
        try {
            // Create the json object.
            JSONObject jsonObject = new JSONObject(data);
            // Assemble the JsonArray object.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Parse to the data bean.
            dataList = (List<HomeListBean>) gson.fromJson(jsonArray.toString(),
                    new HomeListType(this).getType());
        } catch (Exception e) {
            // Bad JSON, a missing "data" array or a type mismatch is printed and swallowed. Null
            // is returned, and listeners treat that as no data.
            e.printStackTrace();
        }
        // Return the parsed data.
        return dataList;
    }


    /**
     * Send request to fetch the status data.
     *
     * @param url - The request url.
     */
    public void loadHomeStatus(final String url) {
        // A failed status request reports onRefreshSuccess(null) rather than onError2.
        MyApplication.StringRequest(url, new HomeListStatusListener(this), new HomeStatusErrorListener(this));
    }

}
