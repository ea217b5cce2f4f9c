/*
 * Drives the live-room screen: it builds the chat and detail tabs, updates status text, and sends
 * requests for live info, room count and actions whose outcome is ignored. liveBean holds the most
 * recently parsed live info, which LiveInfoListener sets before notifying the view. The class
 * extends PayPresenter and passes the view to it as well, while keeping its own
 * Live2VideoView-typed reference for the listeners in this package.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.adapter.Live2VideoPagerAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.Live2VideoBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.fragment.ChatFragment;
import com.belrotro.fragment.LiveDetailFragment;
import com.belrotro.inteface.Live2VideoView;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomPresenter extends PayPresenter {

    /**
     * A Live2VideoView-typed reference to the same view given to the superclass; the listeners
     * read it directly.
     */
    Live2VideoView view;

    Live2VideoBean liveBean;

    public LiveRoomPresenter(Activity activity, Live2VideoView view) {
        super(activity, view);
        this.view = view;
    }

    public void setupTabs(FragmentManager fManager,
                          ViewPager viewPager,
                          PagerSlidingTabStrip tabStrip,
                          String[] titles,
                          Live2VideoBean liveBean) {
        // The order of this list sets the fragment order given to the adapter: ChatFragment first,
        // then LiveDetailFragment.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ChatFragment());
        fragmentList.add(new LiveDetailFragment());
        Live2VideoPagerAdapter adapter = new Live2VideoPagerAdapter(fManager,
                fragmentList, titles, liveBean);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * 直播中播放结束时调用
     */
    public void showLiveEnd(TextView statusText) {
        statusText.setText("直播已结束");
    }

    public void initView(RelativeLayout layout) {
        initViewStatus(layout);
    }

    public void showBuffering(VideoPlayerPresenter presenter,
                              int width, TextView liveLoading,
                              boolean ifContain) {
        // Widths 0 and 2 are excluded and ifContain must be true; only then is the loading text
        // set and playback toggled.
        if (width != 0 && width != 2 && ifContain) {
            liveLoading.setText("正在缓冲");
            presenter.togglePlayback();
        }
    }

    /**
     * Checks run in order. With no userBean it opens LoginActivity with request code 0; with no
     * userInfo it shows a toast; with a lecturer id it opens PayLiveActivity with request code 1,
     * carrying id and name. Otherwise nothing happens. liveBean is dereferenced only in the last
     * branch, so it may be null when either earlier check applies.
     */
    public void joinLive(Live2VideoBean liveBean, UserInfoBean userInfo,
                         UserBean userBean) {
        if (userBean == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 0);
        } else if (userInfo == null) {
            ToastUtil.show2(getActivity(), "获取用户信息失败,请重新登录");
        } else if (liveBean.getLecturer_id() != null) {
            String id = liveBean.getLecturer_id();
            Intent intent = new Intent(getActivity(), PayLiveActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", liveBean.getLecturer_name());
            getActivity().startActivityForResult(intent, 1);
        }
    }

    /**
     * LiveInfoListener parses the body with parseLiveInfo and stores the result in liveBean.
     */
    public void fetchLiveInfo(String url) {
        MyApplication.StringRequest(url, new LiveInfoListener(this),
                new LiveInfoErrorListener(this));
    }

    /**
     * Takes the "data" value through JsonUtils and maps it onto Live2VideoBean with Gson; any
     * exception gives null.
     */
    public Live2VideoBean parseLiveInfo(String response) {
        Live2VideoBean data = null;
        Gson g = new Gson();
        try {
            data = g.fromJson(JsonUtils.getJsonObject(response, "data"), Live2VideoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * RoomCountListener passes the "room_count" field to the view's requestRoomCount.
     */
    public void fetchRoomCount(String url) {
        MyApplication.StringRequest(url, new RoomCountListener(this),
                new RoomCountErrorListener(this));
    }

    /**
     * Both listeners ignore the outcome, so callers get no feedback on success or failure.
     */
    public void sendLiveAction(String url) {
        MyApplication.StringRequest(url, new NoOpListener(this),
                new NoOpErrorListener2(this));
    }
}
