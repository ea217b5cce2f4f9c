/*
 * Serves as the entry screen. It makes the status bar translucent on API 19 and above and checks
 * the "FIRST" preference. When that preference is absent it stores "no" and shows a three-page
 * guide, with an enter button on the last page. When the preference is set it shows the splash
 * image and posts LaunchCountdownTask to a Handler. If the intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes without showing either. onDestroy clears the
 * handler's queue so no pending splash work runs after the activity is gone.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.adapter.BannerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.rhinoceroscollege.R;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.MyRadioGroup;
import com.belrotro.widget.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序启动/引导页
 */
public class LaunchActivity extends BaseActivity implements PageChangeListener {
    @ViewInject(R.id.guide_pager)
    private ViewPager guidePager;

    @ViewInject(R.id.enter_button)
    private TextView enterButton;

    @ViewInject(R.id.page_indicator)
    private MyRadioGroup pageIndicator;

    @ViewInject(R.id.splash_image)
    private ImageView splashImage;

    private List<View> pageViews;
    private List<Integer> guideImages;

    private SharedPrefsHelper preferences;

    private final String firstKey = "FIRST";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_launch);
        ViewUtils.inject(this);

        setTranslucentStatus2();

        preferences = SharedPrefsHelper.getInstance();
        // A null value means the key was never written, which is treated as the first run.
        String isFirsrRun = preferences.getString(this, firstKey);
        // Overwrites the "no" default declared below with the stored value, which may be null.
        firstRunFlag = isFirsrRun;
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {        //被带到前台时直接结束
            finish();
        } else {
            if (isFirsrRun == null) {
                // Stored before the guide is shown, so the guide appears only once even if the
                // user leaves partway through.
                preferences.put(this, firstKey, "no");
                showGuide();
            } else {
                showSplash();
            }
        }
    }

    @Override
    public void initListener() {
        // Attached whether or not the guide is shown; onPageSelected only fires once the indicator
        // is bound to the pager in showGuide.
        pageIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void requestData() {

    }

    private void showGuide() {
        pageViews = new ArrayList<View>();
        guideImages = new ArrayList<Integer>();
        guideImages.add(R.drawable.guide_bg_1);
        guideImages.add(R.drawable.guide_bg_2);
        guideImages.add(R.drawable.guide_bg_3);
        // One full-size ImageView per drawable; BannerAdapter receives both lists, so their sizes
        // must match.
        for (int i = 0; i < guideImages.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }

        guidePager.setAdapter(new BannerAdapter(this, pageViews, guideImages));
        // Binds three indicator dots to the pager, matching the number of guide images.
        pageIndicator.bindViewPager(guideImages.size(), guidePager);
    }

    int currentPage = 0;

    private Handler splashHandler;

    private void showSplash() {
        splashImage.setVisibility(View.VISIBLE);
        splashHandler = new Handler();
        // post queues the first run right away; the task also receives the handler, which
        // onDestroy clears.
        splashHandler.post(new LaunchCountdownTask(this, splashHandler));
    }

    @Override
    protected void onDestroy() {
        if (splashHandler != null) {
            // Passing null removes all pending callbacks and messages on this handler, including
            // any queued countdown task.
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {

        // pageViews is only filled by showGuide. With three images the enter button appears at
        // position 2 and is hidden again on any earlier page.
        if (position == pageViews.size() - 1) {
            enterButton.setVisibility(View.VISIBLE);
        } else {
            // Changes visibility only when the button is not already invisible, which skips
            // redundant calls while swiping.
            if (enterButton.getVisibility() != View.INVISIBLE)
                enterButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    private void setTranslucentStatus2() {

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @OnClick({R.id.enter_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter_button:
                // Finishing after starting MainActivity keeps the launch screen off the back
                // stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    private String firstRunFlag = "no";


}
