/*
 * Loads the live-video list and groups it by date for a LiveVideoView. fetchLiveList and
 * loadLiveList each send a request whose listener parses the body with parseLiveList and stores it
 * in liveList. The listener then calls sortByDate to insert one header bean per date before
 * handing the list to the view. liveList is the state shared between this presenter and both
 * listeners.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.belrotro.adapter.LiveVideoAdapter2;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.ListCallback;
import com.belrotro.bean.ListVideoBean;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.inteface.LiveVideoView;
import com.belrotro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LiveListPresenter extends ActivityHelper {

    LiveVideoView view;

    /**
     * Shared with the listeners, which replace it with each parsed response and then have
     * sortByDate modify it in place.
     */
    List<LiveVideoBean> liveList;

    /**
     * The ListCallback is cast to LiveVideoView, so callers must pass an object that implements
     * both.
     */
    public LiveListPresenter(Activity activity, ListCallback<LiveVideoBean> view) {
        super(activity);
        this.view = (LiveVideoView) view;
        liveList = new ArrayList<>();
    }

    // Counts the items per live date and inserts a date header before the first item of each date.
    final List<LiveVideoBean> sortByDate() {
        // An empty list has no dates and is returned as it is. Seeding the first date with 0 lets
        // the loop count it like every other date. Example: dates [A, A, B] give A=2 and B=1,
        // producing [headerA, A, A, headerB, B].
        if (liveList.isEmpty()) {
            return liveList;
        }
        // Android's ArrayMap iterates in key-hash order, not insertion order, so headers are
        // processed in keySet order rather than list order.
        ArrayMap<String, Integer> dateCounts = new ArrayMap<>();
        dateCounts.put(liveList.get(0).getLive_date(), 0);
        for (int i = 0; i < liveList.size(); i++) {
            String key = liveList.get(i).getLive_date();
            if (dateCounts.containsKey(key)) {
                int value = dateCounts.get(key);
                // setValueAt with indexOfKey overwrites the existing count in place, using the
                // unboxed value incremented by one.
                dateCounts.setValueAt(dateCounts.indexOfKey(key), ++value);
            } else {
                dateCounts.put(key, 1);
            }
        }

        List<LiveVideoBean> list = new ArrayList<>();
        Set<String> set = dateCounts.keySet();
        for (String key : set) {
            int num = dateCounts.get(key);
            list.add(new LiveVideoBean(key, num));
        }

        for (LiveVideoBean bean : list) {
            String date = bean.getEqualDate();
            for (int j = 0; j < liveList.size(); j++) {
                String dateItem = liveList.get(j).getLive_date();
                if (date.equals(dateItem)) {
                    // Inserting shifts later items one place to the right. The break then stops
                    // the scan, so each date gets exactly one header.
                    liveList.add(j, bean);
                    break;
                }
            }
        }
        return liveList;
    }

    /**
     * Maps the whole body onto ListVideoBean. For status "0" or "2" it shows a toast, calls
     * onRefreshSuccess(null) and returns null; otherwise it returns the data list. Any exception,
     * including a NullPointerException when Gson yields null, is caught and gives null.
     */
    final List<LiveVideoBean> parseLiveList(String response) {
        try {
            Gson g = new Gson();
            ListVideoBean bean = g.fromJson(response, ListVideoBean.class);
            if ("0".equals(bean.getStatus())
                    || "2".equals(bean.getStatus())) {
                ToastUtil.show2(getActivity(), "没有啦~T.T");
                view.onRefreshSuccess(null);
            } else {
                return bean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Its listener reports through onLoadMoreSuccess, whereas the listener used by loadLiveList
     * reports through onRefreshSuccess.
     */
    public void fetchLiveList(String url) {
        MyApplication.StringRequest(url, new LiveListRefreshListener(this),
                new LiveListRefreshErrorListener(this));
    }

    public void loadLiveList(String url, LiveVideoAdapter2 adapter) {
        // liveList can be null here if a listener assigned it after a failed parse, which is why
        // the check is needed.
        if (liveList != null) {
            liveList.clear();
        }
        MyApplication.StringRequest(url, new LiveListListener(this),
                new LiveListErrorListener(this));
    }
}
