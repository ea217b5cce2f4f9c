/*
 * Shows one on-demand video with its tab pages and controls whether it may play, based on price,
 * purchase status and the network preference. initContentView reads the video id, image path, set
 * flag and list position from the launching Intent and the cached user. requestData then asks the
 * presenter for either a single video's detail or a whole set; for a set, showDemandList picks the
 * entry at position and requests that video's detail. requestComplete passes the detail to
 * onDemandLoaded, which builds the player, shows the price and decides canPlay, asking the server
 * for purchase status when the price is not zero. After that, clicks, orientation changes, login
 * and purchase results, and share choices update canPlay, the user fields and which controls are
 * visible.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.DemandDiBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.application.MyApplication;
import com.belrotro.eventBean.EventRefreshMeBean;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.inteface.Demand2View;
import com.belrotro.popup.ShareListener;
import com.belrotro.popup.SharePopup;
import com.belrotro.presenter.DemandPresenter;
import com.belrotro.presenter.ProgressListener;
import com.belrotro.presenter.VideoPlayerPresenter;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.MediaTools;
import com.belrotro.utils.NetworkUtils;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ShareUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PagerSlidingTabStrip;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class DemandActivity extends BaseActivity implements ShareListener, Demand2View {
  /**
   * Read from the Intent extra "videoId", -1 when absent; used in the detail, set and collect
   * requests and copied as text into the loaded bean's set id.
   */
  private int videoId;
  /**
   * Index into the set list that showDemandList passes on; defaults to 0.
   */
  private int position;
  int currentPosition;
  private String imageUrl;
  private SharePopup sharePopup;
  /**
   * "0" means a single video: requestData fetches its detail directly and onDemandLoaded adds it
   * to diList. Any other value, null included, loads a set instead.
   */
  private String setType;
  /**
   * Set only by toggleOrientation; it decides how a tap on the video area and the back key are
   * handled.
   */
  private boolean isLandscape;
  private Demand2Bean demandBean;
  private ArrayList<DemandDiBean> diList;
  private UserBean userBean;
  private UserInfoBean userInfo;
  private String price;
  private MyApplication app;
  /**
   * Value of the "wifi_play" preference; "t" permits playback on any network, anything else
   * requires Wi-Fi.
   */
  private String playNetworkSetting;
  private DemandPresenter presenter;
  @ViewInject(R.id.demand_lock_button) ImageView lockButton;
  @ViewInject(R.id.demand_locked_icon) private ImageView lockedIcon;
  @ViewInject(R.id.demand_needs_blur_bar) private SeekBar seekBar;
  @ViewInject(R.id.demand_needs_playcheck) private CheckBox playCheckBox;
  @ViewInject(R.id.demand_needs_title) private TextView titleText;
  @ViewInject(R.id.demand_needs_duration) TextView durationText;
  @ViewInject(R.id.demand_needs_info) TextView infoText;
  @ViewInject(R.id.demand_needs_tab) private PagerSlidingTabStrip tabStrip;
  @ViewInject(R.id.demand_needs_pager) private ViewPager viewPager;
  @ViewInject(R.id.demand_needs_video) private RelativeLayout videoContainer;
  @ViewInject(R.id.demand_needs_tab_container) private RelativeLayout detailContainer;
  @ViewInject(R.id.demand_needs_video_bar) private RelativeLayout bottomBar;
  @ViewInject(R.id.demand_needs_pay_container) private LinearLayout payLayout;
  @ViewInject(R.id.demand_needs_set_status) TextView statusText;
  @ViewInject(R.id.demand_needs_pay) private TextView priceText;
  @ViewInject(R.id.demand_needs_count) private TextView playCountText;
  @ViewInject(R.id.demand_needs_back) private ImageView backButton;
  @ViewInject(R.id.demand_needs_title_bar) private ImageView titleBar;
  @ViewInject(R.id.demand_needs_share) private ImageView shareButton;
  @ViewInject(R.id.demand_needs_collect) private ImageView collectButton;
  @ViewInject(R.id.app_video_view) IjkVideoView videoView;
  @ViewInject(R.id.demand_screen_bar) LinearLayout fullscreenBar;
  @ViewInject(R.id.demand_full_screen) LinearLayout landscapeControls;
  private String videoUrl =
    "http://vod.cdn.example/m3u8/0x0/school.demo.1458091500/" +
      "school.demo.1458091500.m3u8";
  private String[] tabTitles = { "简介", "评论" };
  private VideoPlayerPresenter player;
  /**
   * Turned on by a zero price, by the user being the video's lecturer, by isPay, or by extras in
   * activity results; startPlayIfAllowed does nothing while it is false.
   */
  boolean canPlay = false;
  /**
   * Makes reportHistory send its request and event at most once for each activity instance.
   */
  private boolean historyReported = false;
  /**
   * Each listener is created once together with the activity and holds a reference to it.
   */
  private Handler handler = new DemandHandler(this);
  private ProgressListener playerListener = new DemandTitleListener(this);
  private SeekBar.OnSeekBarChangeListener seekListener = new DemandSeekBarListener(this);
  private ShareCallback shareListener = new DemandShareListener(this);
  private IMediaPlayer.OnCompletionListener completionListener = new DemandCompletionListener(this);
  private IMediaPlayer.OnBufferingUpdateListener bufferingListener =
    new DemandBufferingListener(this);
  private IMediaPlayer.OnErrorListener errorListener = new DemandErrorListener(this);

  /**
   * Message 1 is sent at once and message 2 is scheduled for 5000 ms later, with any pending 2
   * removed first so repeated taps restart the delay. When the argument is false, that only
   * happens while landscapeControls is GONE; otherwise message 2 is sent straight away.
   */
  private void toggleControls(boolean isLandscape) {
    if (isLandscape) {
      handler.removeMessages(2);
      handler.sendEmptyMessage(1);
      handler.sendEmptyMessageDelayed(2, 5000);
    } else {
      if (landscapeControls.getVisibility() == View.GONE) {
        handler.removeMessages(2);
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessageDelayed(2, 5000);
      } else {
        handler.sendEmptyMessage(2);
      }
    }
  }

  /**
   * The selected state of lockButton is the lock flag. Locking disables the play checkbox, the
   * seek bar and lockedIcon so taps can't change playback, and a second call turns them all back
   * on.
   */
  private void toggleLock() {
    if (lockButton.isSelected()) {
      lockButton.setSelected(false);
      lockedIcon.setFocusable(true);
      lockedIcon.setEnabled(true);
      playCheckBox.setFocusable(true);
      playCheckBox.setEnabled(true);
      seekBar.setEnabled(true);
      seekBar.setFocusable(true);
    } else {
      lockButton.setSelected(true);
      playCheckBox.setFocusable(false);
      playCheckBox.setEnabled(false);
      seekBar.setEnabled(false);
      seekBar.setFocusable(false);
      lockedIcon.setFocusable(false);
      lockedIcon.setEnabled(false);
    }
  }

  /**
   * The network rule is checked first, so a blocked network shows a toast even when the video is
   * paid for. A false canPlay does nothing and shows nothing. reportHistory runs on every start
   * but sends only the first time.
   */
  private void startPlayIfAllowed() {
    if (isWifiAllowed()) {
      if (canPlay) {
        statusText.setText("正在缓冲");
        player.togglePlayback();
        reportHistory();
      }
    } else {
      ToastUtil.show2(DemandActivity.this, "您已设置仅在wifi下播放视频");
    }
  }

  private boolean isWifiAllowed() {
    return "t".equals(playNetworkSetting)
      || NetworkUtils.isWifiConnected(DemandActivity.this);
  }

  /**
   * With no logged-in user, the pay panel is shown and canPlay is left unchanged. If the user is
   * the video's lecturer, the video plays free. Otherwise the server is asked, and its answer
   * arrives through isPay. If userInfo or demandBean is null, nothing changes.
   */
  private void checkPayment() {
    if (userBean == null) {
      payLayout.setVisibility(View.VISIBLE);
      statusText.setVisibility(View.INVISIBLE);
    } else {
      //判断是否可以播放
      if (userInfo != null && demandBean != null) {
        if (demandBean.getLect_id().equals(userInfo.getId())) {
          canPlay = true;
        } else {
          String videoId;
          //有专辑id 取专辑id 否则 取视频id
          String setId = demandBean.getSetId();
          // An empty or null set id falls back to the video id. onDemandLoaded always fills setId
          // first, so here it normally holds the Intent's videoId.
          videoId = TextUtils.isEmpty(setId) ? demandBean.getId() : setId;
          String url = String.format(
            "https://www.school.example/app/user/ispay?access_token=%s&ref_id=%s&ref_type=%s",
            userBean.getAccess_token(), videoId, "1");
          presenter.loadPayStatus(url);
        }
      }
    }
  }

  /**
   * A logged-out user is reported with an empty access token.
   */
  private void reportHistory() {
    if (!historyReported) {
      String token = "";
      String id = null;
      if (userBean != null) {
        token = userBean.getAccess_token();
      }
      if (demandBean != null) {
        Object videoId;
        if (demandBean.getSetId() != null) {
          videoId = demandBean.getSetId();
        } else {
          videoId = Integer.valueOf(this.videoId);
        }
        id = (String) videoId;
      }
      // The flag is set before the request, so a failed report is not sent again when playback is
      // restarted.
      historyReported = true;
      String url = String.format(
        "https://www.school.example/app/user/video_playhistory?access_token=%s&video_id=%s&ref_type=1",
        token, id);
      presenter.loadDemand(url);
      //发送消息 通知我页面更新数据
      EventBus.getDefault().post(new EventRefreshMeBean(0, null));
    }
  }

  /**
   * The popup is built once and reused; this activity is its listener, so a chosen platform comes
   * back through openShare.
   */
  private void showShareDialog() {
    if (sharePopup == null) {
      View v = View.inflate(DemandActivity.this, R.layout.popup_share, null);
      sharePopup = new SharePopup(DemandActivity.this, v, -1, -1);
      sharePopup.setShareListener(this);
    }
    sharePopup.showAtLocation(this);
  }

  /**
   * A logged-out user is sent to login with request code 0, and that result is handled in
   * onActivityResult. Otherwise a collect request is sent for the Intent's videoId.
   */
  private void toggleCollect() {
    if (userBean == null) {
      Intent intent = new Intent(DemandActivity.this, LoginActivity.class);
      startActivityForResult(intent, 0);
    } else {
      //收藏帖子
      String url = String.format(
        "https://www.school.example/app/user/video_collect?access_token=%s&video_id=%s",
        userBean.getAccess_token(), videoId + "");
      presenter.loadDemandComments(url);
    }
  }

  /**
   * 网络请求 获取视频 第一条
   *
   * @param bean bean
   */
  public void onDemandLoaded(Demand2Bean bean) {
    // In single-video mode the list holds only this video, built from the Intent id, the loaded
    // title and the image path.
    if ("0".equals(setType)) {
      diList.add(new DemandDiBean(videoId + "", bean.getHead_title(), imageUrl));
    }
    this.demandBean = bean;
    // Overwrites the server's set id with the Intent id text, which checkPayment, onError and
    // openShare read later.
    demandBean.setSetId(videoId + "");
    titleText.setText(bean.getHead_title());
    statusText.setText("点击播放: " + bean.getHead_title());
    playCountText.setText(bean.getPlay_count());
    //设置播放源
    videoUrl = bean.getVideo_url();
    // A new player is created on every call, using the seek bar and this video view.
    player = new VideoPlayerPresenter(DemandActivity.this, videoView, seekBar);
    player.setVideoPath(videoUrl);
    player.setProgressListener(playerListener);
    videoView.setOnBufferingUpdateListener(bufferingListener);
    videoView.setOnCompletionListener(completionListener);
    //设置价格
    this.price = bean.getPrice();
    // Only the exact string "0" counts as free; any other price, null included, shows the price
    // and starts a purchase check.
    if ("0".equals(price)) {
      priceText.setText("免费");
      canPlay = true;
    } else {
      priceText.setText(bean.getPrice() + "牛丸");
      canPlay = false;
      //判断用户是否已经购买了本视频
      checkPayment();
    }
    // The pager is built after diList has been filled, so in single-video mode it gets the
    // one-entry list.
    presenter.setupPager(getSupportFragmentManager(), demandBean, diList, viewPager, tabStrip,
      tabTitles);
  }

  /**
   * Reads status and msg from the JSON reply. Status "1": the message is shown, the recharge
   * broadcast is sent with data 0, and for any message except the collect-success one, result 1
   * with the set id (or video id) is set for the caller. Status "0" with the already-collected
   * message sends an uncollect request, so collect works as a toggle. Other statuses are ignored.
   */
  @Override public void onError(String result) {
    String status = JsonUtils.getJsonString(result, "status");
    String msg = JsonUtils.getJsonString(result, "msg");
    if ("1".equals(status)) {
      ToastUtil.show2(DemandActivity.this, msg);
      //发送广播 更新我的数据
      Intent i = new Intent("com.belrotro.broadcast.action_recharge");
      i.putExtra("data", 0);
      sendBroadcast(i);

      Intent ii = new Intent();
      if (!"收藏成功".equals(msg)) {
        ii.putExtra("id",
          demandBean.getSetId() == null ? demandBean.getId() : demandBean.getSetId());
        setResult(1, ii);
      }
    }

    if ("0".equals(status)) {
      if ("你已收藏过该视频".equals(msg)) {

        //取消收藏
        String url = String.format(
          "https://www.school.example/app/user/video_delcollect?access_token=%s&video_id=%s",
          userBean.getAccess_token(), videoId + "");
        presenter.loadDemandComments(url);
      } else {
        //其他拒绝 显示服务器的消息（重发收藏会无限循环）
        ToastUtil.show2(DemandActivity.this, msg);
      }
    }
  }

  /**
   * 网络请求 获取视频列表
   *
   * @param list
   */
  @Override public void showDemandList(List<DemandDiBean> list) {
    // The cast needs the presenter to pass an ArrayList, and position must be a valid index into
    // the list or get throws.
    this.diList = (ArrayList<DemandDiBean>) list;
    //根据 点击的第几个item获取视频id
    String url = String.format("http://www.school.example/app/app_api/getvideosetinfo?id=%s",
      list.get(position).getId());
    presenter.loadVideo(url);
  }

  //切换横竖屏
  public void toggleOrientation() {
    // The orientation is read once, so the two blocks can't both run in one call: portrait or
    // unspecified switches to sensor landscape, sensor landscape switches back to portrait, and
    // any other requested value leaves everything unchanged. Layout weights are changed later in
    // onConfigurationChanged.
    int orientation = getRequestedOrientation();
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      || orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
      //横屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      isLandscape = true;
      landscapeControls.setVisibility(View.VISIBLE);
      fullscreenBar.setVisibility(View.VISIBLE);
      lockButton.setVisibility(View.VISIBLE);
      collectButton.setVisibility(View.GONE);
      titleBar.setVisibility(View.GONE);
      shareButton.setVisibility(View.GONE);
      backButton.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
    }
    //竖屏
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      isLandscape = false;
      landscapeControls.setVisibility(View.GONE);
      fullscreenBar.setVisibility(View.INVISIBLE);
      lockButton.setVisibility(View.GONE);
      titleBar.setVisibility(View.VISIBLE);
      collectButton.setVisibility(View.VISIBLE);
      shareButton.setVisibility(View.VISIBLE);
      backButton.setVisibility(View.VISIBLE);
      bottomBar.setVisibility(View.VISIBLE);
    }
  }

  @Override public void initContentView() {
    setContentView(R.layout.activity_demand_needs);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep screen on
    // Injection must come before the presenter is given videoContainer, or it would receive null.
    ViewUtils.inject(this);
    presenter = new DemandPresenter(this, this);
    presenter.initViewStatus(videoContainer);
    videoId = getIntent().getIntExtra("videoId", -1);
    imageUrl = getIntent().getStringExtra("img");
    setType = getIntent().getStringExtra("set");
    position = getIntent().getIntExtra("position", 0);
    app = (MyApplication) getApplication();
    // The user and info beans are cached here and refreshed only in onActivityResult and
    // openShare.
    userBean = app.getUserBean();
    userInfo = app.getInfoBean();
    diList = new ArrayList<>();
    playNetworkSetting = SharedPrefsHelper.getInstance().getString(this, "wifi_play");
  }

  @Override public void initListener() {
    //准备监听
    seekBar.setOnSeekBarChangeListener(seekListener);
    //错误监听
    videoView.setOnErrorListener(errorListener);
  }

  /**
   * A false result shows the pay panel but does not reset canPlay.
   */
  @Override public void isPay(boolean isPay) {
    if (isPay) {
      canPlay = true;
      statusText.setVisibility(View.VISIBLE);
      payLayout.setVisibility(View.INVISIBLE);
    } else {
      statusText.setVisibility(View.INVISIBLE);
      payLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 0 with data sets canPlay from the "data" extra and swaps in the status text even when
    // that extra is false.
    if (resultCode == 0 && data != null) {
      //根据返回值判断能否播放
      canPlay = data.getBooleanExtra("data", false);
      payLayout.setVisibility(View.INVISIBLE);
      statusText.setVisibility(View.VISIBLE);
    }
    // Any other request returning 1, such as the collect login, reloads the user and runs the
    // purchase check again if the video is still locked.
    if (resultCode == 1 && requestCode != 101) {
      userBean = app.getUserBean();
      userInfo = app.getInfoBean();
      if (!canPlay) {
        checkPayment();
      }
    }
    //分享返回
    if (resultCode == 1 && requestCode == 101) {
      userBean = app.getUserBean();
      userInfo = app.getInfoBean();
    }
    // Result 2 sets canPlay from the "canPlay" extra, but the user and panels are updated only
    // when it is true.
    if (resultCode == 2 && data != null) {
      canPlay = data.getBooleanExtra("canPlay", false);
      if (canPlay) {
        userBean = app.getUserBean();
        userInfo = app.getInfoBean();
        payLayout.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
      }
    }
  }

  @OnClick({
    R.id.demand_needs_back, R.id.demand_needs_video, R.id.demand_needs_share,
    R.id.demand_needs_title_bar, R.id.demand_needs_collect, R.id.demand_locked_icon,
    R.id.demand_lock_button, R.id.demand_full_screen_exit, R.id.demand_needs_playcheck,
    R.id.demand_needs_buy
  }) public void onClick(View view) {
    // Taps that come too quickly after the last one are dropped before any action is taken.
    if (ClickThrottle.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.demand_needs_back:
        finish();
        break;
      case R.id.demand_locked_icon:
      case R.id.demand_full_screen_exit:
      case R.id.demand_needs_title_bar:
        toggleOrientation();
        break;
      case R.id.demand_lock_button:
        toggleLock();
        break;
      case R.id.demand_needs_playcheck:
        startPlayIfAllowed();
        break;
      case R.id.demand_needs_collect:
        toggleCollect();
        break;
      case R.id.demand_needs_share:
        showShareDialog();
        break;
      case R.id.demand_needs_video:
        // In landscape a tap on the video shows or hides the overlay controls; in portrait it
        // ticks the play box and tries to start playback.
        if (isLandscape) {
          //横屏
          toggleControls(false);
        } else {
          //竖屏
          playCheckBox.setChecked(true);
          startPlayIfAllowed();
        }
        break;
      case R.id.demand_needs_buy:
        // Buying is handed to the presenter together with the current video, user and set list.
        presenter.checkAccess(demandBean, userInfo, userBean, diList);
        break;
    }
  }

  //横竖屏切换回调
  @Override public void onConfigurationChanged(Configuration newConfig) {
    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
    LinearLayout.LayoutParams ll2 =
      (LinearLayout.LayoutParams) detailContainer.getLayoutParams();
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // Landscape gives the video weight 10 and the details weight 0 so the video fills the
      // screen; portrait splits them 6.5 to 3.5.
      ll.weight = 10f;
      ll2.weight = 0f;
      //全屏
      MediaTools.changeSize(DemandActivity.this, videoView, 0);
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      ll.weight = 6.5f;
      ll2.weight = 3.5f;
      //正常比例
      MediaTools.changeSize(DemandActivity.this, videoView, 1);
    }
    videoContainer.setLayoutParams(ll);
    detailContainer.setLayoutParams(ll2);
    super.onConfigurationChanged(newConfig);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Message 1 is removed; the player, if one was created, is released asynchronously.
    handler.removeMessages(1);
    if (player != null) {
      player.releaseAsync();
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled;
    // In landscape, Back returns to portrait instead of leaving the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape) {
      toggleOrientation();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override protected void onPause() {
    super.onPause();
    // Pauses only when a player exists, the video is playing and canPlay is true.
    if (player != null && videoView.isPlaying()) {
      //是否需要关闭 正在播放
      if (canPlay) {
        player.pausePlayback();
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (player != null) {
      //暂停状态下恢复播放
      if (canPlay) {
        // Playback restarts only when the video view reports state 4, and it goes through
        // startPlayIfAllowed, so the network rule is checked again.
        if (videoView.getCurrentState() == 4) {
          startPlayIfAllowed();
        }
      }
    }
  }

  @Override public void openShare(EventShareBean v) {
    if (demandBean != null) {
      ShareUtils mShareUtils = new ShareUtils();
      int sharePlatform = 0;
      // Maps the tapped share view to platform codes 1 to 5; any other view leaves 0.
      switch (v.v.getId()) {
        case R.id.id_share_qq:
          sharePlatform = 1;
          break;
        case R.id.id_share_qq_zone:
          sharePlatform = 2;
          break;
        case R.id.id_share_wxf:
          sharePlatform = 3;
          break;
        case R.id.id_share_wxc:
          sharePlatform = 4;
          break;
        case R.id.id_share_sina:
          sharePlatform = 5;
          break;
      }
      //检查用户信息状态
      userInfo = app.getInfoBean();
      if (userInfo == null) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivityForResult(i, 101);
        ToastUtil.show2(this, "用户验证已过期，请重新登陆");
      } else {
        String shareUrl = null;

        String setId = demandBean.getSetId();
        String id = demandBean.getId();
        String detailUrl = null;
        // The detail link carries the set id and video id when a set id exists, or just the video
        // id otherwise; r is the sharing user's id.
        if (setId != null) {
          detailUrl = String.format(
            "http://www.school.example/video_detail.htm?id=%s&set_id=%s&r=%s", setId, id,
            userInfo.getId());
        }
        if (setId == null) {
          detailUrl = String.format("http://www.school.example/video_detail.htm?id=%s&r=%s", id,
            userInfo.getId());
        }
        // The shared image address is the site root joined with the image path from the Intent.
        shareUrl = "http://www.school.example" + imageUrl;
        mShareUtils.shareChar(sharePlatform, demandBean.getHead_title(), demandBean.getIntro(),
          shareUrl, detailUrl, shareListener);
      }
    }
  }

  @Override public void requestComplete(Object result) {
    onDemandLoaded((Demand2Bean) result);
  }

  @Override public void requestData() {
    //视频详情
    if ("0".equals(setType)) {
      String url = String.format("http://www.school.example/app/app_api/getvideoinfo?id=%s",
        videoId + "");
      presenter.loadVideo(url);
    }
    //专辑数据
    else {
      String url = String.format("http://www.school.example/app/app_api/getvideoset?id=%s",
        videoId + "");
      presenter.loadDemandList(url);
    }
  }

  @Override public void requestError(String msg) {
    // Every request error shows the same network toast, whatever the message.
    ToastUtil.show2(this, "糟糕 ，网络不给力啊");
  }
}
