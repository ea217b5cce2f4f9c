/*
 * Plays a live-course stream and drives the room screen around it. requestData fetches the live
 * info through LiveRoomPresenter, and requestComplete stores it, sets the stream path, builds the
 * tabs and derives liveStatus. Playback begins only after canPlay has been set by one of several
 * paths: a free price, the lecturer watching their own live, a paid answer in isPay, or a
 * returning activity result. startPlayback then also applies the Wi-Fi-only setting. changeScreen
 * toggles full screen by swapping the requested orientation, and LiveAnimHandler shows and hides
 * the landscape controls through queued messages.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.Live2VideoBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.application.MyApplication;
import com.belrotro.eventBean.EventRefreshMeBean;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.inteface.Live2VideoView;
import com.belrotro.inteface.TeacherHomeListView;
import com.belrotro.popup.SharePopup;
import com.belrotro.popup.ShareListener;
import com.belrotro.presenter.LiveRoomPresenter;
import com.belrotro.presenter.TeacherHomePresenter2;
import com.belrotro.presenter.VideoPlayerPresenter;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.DateUtils;
import com.belrotro.utils.LogUtils;
import com.belrotro.utils.MediaTools;
import com.belrotro.utils.NetworkUtils;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ShareUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PagerSlidingTabStrip;
import com.belrotro.widget.RetryListener;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

/**
 * 视频直播播放类
 */
public class LiveActivity extends BaseActivity implements
		ShareCallback, ShareListener, RetryListener, Live2VideoView {
	
	@ViewInject(R.id.title)
	private TextView titleText;

	@ViewInject(R.id.videoview)
	private IjkVideoView videoView;

	@ViewInject(R.id.videoLayout)
	private RelativeLayout videoLayout;

	@ViewInject(R.id.infoLayout)
	private RelativeLayout infoLayout;

	@ViewInject(R.id.bottomLayout)
	private RelativeLayout bottomLayout;

	@ViewInject(R.id.payPanel)
	private LinearLayout payLayout;

	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;

	@ViewInject(R.id.backView)
	private ImageView backButton;

	@ViewInject(R.id.share)
	private ImageView shareButton;

	@ViewInject(R.id.enterfullScreen)
	private ImageView enterFullScreenButton;

	@ViewInject(R.id.exitfullScreen)
	ImageView exitFullScreenButton;

	@ViewInject(R.id.waitView)
	private WaitingView waitingView;

	@ViewInject(R.id.statusText)
	TextView statusText;

	@ViewInject(R.id.roomCountText)
	private TextView roomCountText;

	@ViewInject(R.id.hintText)
	TextView hintText;

	@ViewInject(R.id.indicator)
	private PagerSlidingTabStrip tabStrip;

	@ViewInject(R.id.landscapeControls)
	LinearLayout landscapeControls;
	
	private String liveDate;

	private String videoTime;
	
	private SharePopup sharePop;
	
	/**
	 * Tab labels handed to setupTabs in requestComplete, one per page of the view pager.
	 */
	private String[] tabTitles = { "直播室", "简介" };

	public static final int VIDEO_STATUS_START = 0;// 直播开始状态
	public static final int VIDEO_STATUS_LIVING = 1;// 正在直播
	public static final int VIDEO_STATUS_END = 2;// 结束状态

	/**
	 * Milliseconds between showing the full-screen controls (MSG_0001) and the MSG_0003 that hides
	 * them again.
	 */
	private static final int INTERVAL_DELAY = 1000;
	/**
	 * Message codes read by LiveAnimHandler: MSG_0001 shows the full-screen controls, and MSG_0002
	 * and MSG_0003 both hide them.
	 */
	private static final int MSG_0001 = 1;
	private static final int MSG_0002 = 2;
	private static final int MSG_0003 = 3;
	/**
	 * Read once from the "wifi_play" preference in initContentView; only the value "t" lets
	 * playback run without Wi-Fi.
	 */
	private String wifiPlaySetting;

	// 全屏控件的显示/隐藏动画在包里的 LiveAnimHandler（内部类同名，须写全名）
	private Handler uiHandler = new com.belrotro.activity.LiveAnimHandler(this);

	private String displayDate;

	/**
	 * Overwritten with the bean's video_url in requestComplete before it reaches the player.
	 */
	private String streamUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";

	double spareValue;

	/**
	 * Set by changeScreen; lets taps on the video toggle controls and makes the back key leave
	 * full screen first.
	 */
	private boolean fullScreen;

	/**
	 * Holds one of the VIDEO_STATUS_* values chosen in requestComplete; it is also sent as the ls
	 * parameter of the room-count query.
	 */
	private int liveStatus;

	/**
	 * Taken from the "videoId" intent extra, or -1 if it is absent.
	 */
	private int videoId;

	private UserInfoBean userInfoBean;

	private UserBean userBean;

	private TeacherHomePresenter2 lectureInfoLoader;

	private LiveRoomPresenter liveRoomPresenter;

	private MyApplication myApplication;

	private Live2VideoBean liveInfo;
	
	private VideoPlayerPresenter playerHelper;

	/**
	 * Receives the lecturer info that requestLectureInfo asks lectureInfoLoader to load.
	 */
	private TeacherHomeListView lectureCallback = new LiveTeacherCallback(this) ;
	 
	/**
	 * With isCreate, or while the controls are hidden, it cancels any pending hide, shows the
	 * controls now and queues a hide after 5000 ms. When the controls are visible it hides them at
	 * once, so each tap on the video toggles them. MSG_0001 also queues MSG_0003 after
	 * INTERVAL_DELAY, which hides them as well.
	 */
	private void showControlsTemporarily(boolean isCreate) {
		if (isCreate) {
			uiHandler.removeMessages(MSG_0002);
			uiHandler.sendEmptyMessage(MSG_0001);
			uiHandler.sendEmptyMessageDelayed(MSG_0002, 5000);
		} else {
			if (landscapeControls.getVisibility() == View.GONE) {
				uiHandler.removeMessages(MSG_0002);
				uiHandler.sendEmptyMessage(MSG_0001);
				uiHandler.sendEmptyMessageDelayed(MSG_0002, 5000);
			}else{
				uiHandler.sendEmptyMessage(MSG_0002);
			}
		}
	}

	

	/**
	 * True once the viewer may watch. The buffering indicator, onPause and onResume all check it,
	 * and startPlayback passes it to the presenter.
	 */
	boolean canPlay = false;

	/**
	 * When isPlayAllowed holds, the presenter shows buffering and starts the stream for the
	 * current status, and then history is recorded. Otherwise the Wi-Fi toast appears only while
	 * the live is running.
	 */
	final void startPlayback() {
		if (isPlayAllowed()) {
			liveRoomPresenter.showBuffering(playerHelper, liveStatus, statusText,canPlay);
			recordPlayHistory();
		} else {
			if(liveStatus==VIDEO_STATUS_LIVING){
				ToastUtil.show2(this, "您已设置仅在wifi下播放视频");
			}
		}
	}

	

	/**
	 * Any setting other than "t", null included, requires an active Wi-Fi connection.
	 */
	private boolean isPlayAllowed() {
		return "t".equals(wifiPlaySetting) || NetworkUtils.isWifiConnected(this);
	}

	/**
	 * Needs liveInfo, so it must run after requestComplete; the result comes back through
	 * lectureCallback.
	 */
	private void requestLectureInfo() {
		String url = String.format("http://www.livecourse.example/app/app_api/getlectinfo?id=%s", liveInfo.getLecturer_id());
		lectureInfoLoader.loadTeacherHome(url);
	}

	/**
	 * A guest sees only the pay panel. A logged-in lecturer watching their own live plays
	 * directly. Any other logged-in viewer triggers a pay-status query with ref_type 2, whose
	 * answer arrives in isPay.
	 */
	final void checkPayment() {
		if (userBean == null) {
			 payLayout.setVisibility(View.VISIBLE);
			 statusText.setVisibility(View.INVISIBLE);
		} else {
			if (userInfoBean != null) {
				if (liveInfo.getLecturer_id().equals(userInfoBean.getId())) {
						canPlay = true;
						startPlayback();
				} else {
					String url = String.format("http://www.livecourse.example/app/user/ispay?access_token=%s&ref_id=%s&ref_type=%s", userBean.getAccess_token(),
							liveInfo.getLecturer_id(), "2");
					liveRoomPresenter.loadPayStatus(url);
				}

			}
		}
	}
	
	/**
	 * Keeps the play-history request to one per activity instance, although startPlayback runs
	 * again on resume and on later results.
	 */
	private boolean historyRecorded;

	private void recordPlayHistory() {
		if (!historyRecorded) {
			// A guest sends an empty access token.
			String accessToken = userBean != null ? userBean.getAccess_token() : "";
			
			// The flag is set before the request goes out, so a failed request is not resent.
			historyRecorded = true;
			String url = String.format("http://www.livecourse.example/app/user/video_playhistory?access_token=%s&video_id=%s&ref_type=2", accessToken,videoId) ;
			liveRoomPresenter.sendLiveAction(url);
			EventBus.getDefault().post(new EventRefreshMeBean(0, null));
		}
	}

	
	/**
	 * The popup is inflated on first use and reused after that; this activity is registered as its
	 * share listener.
	 */
	private void showSharePopup() {
		if(sharePop==null){
			View socialShareViews = View.inflate(this, R.layout.pop_social_share, null);
			sharePop = new SharePopup(this, socialShareViews,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			sharePop.setShareListener(this);
		}
		sharePop.showAtLocation(this);
	}

	
	
	
	/**
	 * The branch is picked from the orientation read once at the start. Portrait or unspecified
	 * switches to sensor landscape and hides the portrait-only views; sensor landscape switches
	 * back and restores them. Any other requested orientation leaves everything unchanged. Layout
	 * weights are adjusted separately in onConfigurationChanged.
	 */
	public void changeScreen() {

		int requestOri = getRequestedOrientation();

		if (requestOri == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestOri == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			fullScreen = true;
			landscapeControls.setVisibility(View.VISIBLE);
			exitFullScreenButton.setVisibility(View.VISIBLE);
			enterFullScreenButton.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}

		if (requestOri == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			fullScreen = false;
			landscapeControls.setVisibility(View.GONE);
			exitFullScreenButton.setVisibility(View.GONE);
			enterFullScreenButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void clickRetry() {
		// A retry from the error view reloads the live info from the start.
		requestData() ;
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.fragment_videoplay);

		// 拒绝屏幕锁定
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Injection has to follow setContentView so the annotated fields resolve; the presenters
		// created below are handed those views.
		ViewUtils.inject(this);
		
		liveRoomPresenter = new LiveRoomPresenter(this,this) ;
		lectureInfoLoader = new TeacherHomePresenter2(this,lectureCallback) ;
		playerHelper = new VideoPlayerPresenter(this, videoView, null) ;
		liveRoomPresenter.initView(videoLayout);
		// liveDate and videoTime are copied onto the fetched bean in requestComplete.
		liveDate = getIntent().getStringExtra("liveDate") ;
		videoTime = getIntent().getStringExtra("videoTime");
		videoId = getIntent().getIntExtra("videoId", -1) ;
		
		myApplication = (MyApplication) getApplication();
		userBean = myApplication.getUserBean();
		userInfoBean = myApplication.getInfoBean();
		wifiPlaySetting = SharedPrefsHelper.getInstance().getString(this, "wifi_play");
	}



	@Override
	public void initListener() {
		videoView.setOnCompletionListener(onCompletionListener);
		videoView.setOnBufferingUpdateListener(bufferingListener);
	}

	public IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(IMediaPlayer iMediaPlayer) {
			// Only a running live reacts to completion: the player is released, the end state is
			// shown and the viewer count is zeroed.
			if (liveStatus == VIDEO_STATUS_LIVING) {
				videoView.release(true);
				liveRoomPresenter.showLiveEnd(statusText);
				roomCountText.setText("0");
			}
		}
	};

	private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(IMediaPlayer mp, int percent) {
			// The loading indicator appears on buffering updates only when playback is permitted.
			if (canPlay) {
				waitingView.showLoading();
			}
		}
	};

	@Override
	public void isPay(boolean isPay) {

		// Answer to the pay-status query sent by checkPayment: paid starts playback and swaps the
		// pay panel for the status text.
		if (isPay) {
			canPlay = true;
			startPlayback();
			statusText.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.INVISIBLE);
		} else {
			statusText.setVisibility(View.INVISIBLE);
			payLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// With result code 0, canPlay comes from the "data" extra, and startPlayback runs either
		// way.
		if (data != null) {
			if (resultCode == 0) {
				canPlay = data.getBooleanExtra("data", false);
				startPlayback();
				payLayout.setVisibility(View.INVISIBLE);
			}
		}

		// Result 1 from any request other than 101 reloads the user beans. It then plays a free
		// live or falls back to checkPayment, and needs liveInfo to be loaded.
		if (resultCode == 1 ) {
			
			if(requestCode!=101){
				userBean = myApplication.getUserBean();
				userInfoBean = myApplication.getInfoBean();
				if ("0".equals(liveInfo.getPrice())) {
					canPlay = true;
					startPlayback();
				} else {
					checkPayment();
				}
			}
			
			
		}
		
		// Request 101 is the login started by openShare; returning from it only refreshes the user
		// beans.
		if(resultCode == 1 && requestCode == 101){
			userBean = myApplication.getUserBean();
			userInfoBean = myApplication.getInfoBean();
		}

		// Result 2 updates canPlay from its "canPlay" extra and, when true, switches the panels
		// without calling startPlayback.
		if (resultCode == 2 && data != null) {
			canPlay = data.getBooleanExtra("canPlay", false);
			if (canPlay) {
				userBean = myApplication.getUserBean();
				userInfoBean = myApplication.getInfoBean();
				payLayout.setVisibility(View.INVISIBLE);
				statusText.setVisibility(View.VISIBLE);

			}
		}

	}

	@OnClick({ R.id.backView, R.id.share, R.id.videoview, R.id.enterfullScreen, R.id.exitfullScreen,R.id.canPlay,R.id.fullScreenBack })
	public void onClick(View view) {
		// Rapid repeated taps are dropped before dispatch.
		if (ClickThrottle.isFastClick()) {
			return;
		}
		
		switch (view.getId()) {
		case R.id.backView:
			finish();
			break;
		case R.id.share:
			showSharePopup();
			break;
		case R.id.videoview:
			if(fullScreen){
				showControlsTemporarily(false);
			}
			break;
		case R.id.enterfullScreen:
			changeScreen();
			break;
		case R.id.exitfullScreen:
			changeScreen();
			break;
		case R.id.canPlay:
			// Joins the live through the presenter with the current user objects.
			liveRoomPresenter.joinLive(liveInfo,userInfoBean,userBean);
			break;
		case R.id.fullScreenBack:
			changeScreen();
			break;
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Both casts assume the two layouts sit in a LinearLayout.
		LinearLayout.LayoutParams videoLp = (LinearLayout.LayoutParams)videoLayout.getLayoutParams();
		LinearLayout.LayoutParams infoLp = (LinearLayout.LayoutParams)infoLayout.getLayoutParams();
		
		// Landscape weights of 10 and 0 give the video all the height; portrait splits it 6.5 to
		// 3.5.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			videoLp.weight = 10 ;
			infoLp.weight = 0 ;
			MediaTools.changeSize(this, videoView, 0);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { 
			videoLp.weight = 6.5f ;
			infoLp.weight = 3.5f ;
			MediaTools.changeSize(this, videoView, 1);
		} 
		videoLayout.setLayoutParams(videoLp);
		infoLayout.setLayoutParams(infoLp);
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending show messages are dropped, and the player is released asynchronously.
		uiHandler.removeMessages(MSG_0001);

		playerHelper.releaseAsync();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In full screen, back returns to portrait instead of closing the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK&&fullScreen){
			changeScreen();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (canPlay) {
			playerHelper.pausePlayback();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (canPlay) {
			// 4: 播放器处于暂停状态
			if(videoView.getCurrentState()==4){
				startPlayback();
			}
		}
	}
	
	@Override
	public void openShare(EventShareBean bean) {
		
		// Share clicks are ignored until the live info has loaded.
		if(liveInfo!=null){
			ShareUtils shareUtils = new ShareUtils();
			int type = 0;
			// Maps the tapped view to the type code passed to shareChar; an unmatched id leaves 0.
			switch (bean.v.getId()) {
			case R.id.id_share_wxf:
				type = 3;
				break;
				
			case R.id.id_share_wxc:
				type = 4;
				break;
				
			case R.id.id_share_sina:
				type = 5;
				break;
				
			case R.id.id_share_qq:
				type = 1;
				break;
				
			case R.id.id_share_qq_zone:
				type = 2;
				break;

			}
			
			// The user info is re-read here. If it is missing, login starts with request 101, and
			// the viewer has to tap share again after returning.
			userInfoBean = myApplication.getInfoBean();
			if(userInfoBean==null){
				Intent login = new Intent(this,LoginActivity.class);
				startActivityForResult(login, 101);
				ToastUtil.show2(this, "获取用户信息失败，请重新登陆");
			}else{
				// The image path is prefixed with the site root, and the link carries the live id
				// and the sharer's id as r.
				shareUtils.shareChar(type, liveInfo.getHead_title(), liveInfo.getIntro(), "http://www.livecourse.example" + liveInfo.getVideo_img(),
						String.format("http://www.livecourse.example/line.htm?id=%s&r=%s", liveInfo.getId(), userInfoBean.getId()), this);
			}
			
			
		}
		
		
		
		
	}

	@Override
	public void shareCancel(Platform platform, int action) {
		ToastUtil.show2(this, "取消分享");
	}

	@Override
	public void shareComplete(Platform platform, int action, HashMap<String, Object> res) {
		ToastUtil.show2(this, "分享成功");
	}

	@Override
	public void shareError(Platform platform, int action, Throwable t) {
		LogUtils.logInfo(t.getMessage());
	}
	
/**
 * Static and holding only a weak reference, so queued messages do not keep the activity alive.
 */
public static class LiveAnimHandler extends Handler {
		
		private WeakReference<LiveActivity> weakReference;
		
		public LiveAnimHandler(LiveActivity activity) {
			weakReference = new WeakReference<LiveActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			LiveActivity activity = weakReference.get();
			
			switch (msg.what) {

			case MSG_0001:

				activity.exitFullScreenButton.setVisibility(View.VISIBLE);
				activity.landscapeControls.setVisibility(View.VISIBLE);
				sendEmptyMessageDelayed(MSG_0003, INTERVAL_DELAY);
				break;
			case MSG_0002:
				activity.exitFullScreenButton.setVisibility(View.GONE);
				activity.landscapeControls.setVisibility(View.GONE);
				break;
			case MSG_0003:

				activity.exitFullScreenButton.setVisibility(View.GONE);
				activity.landscapeControls.setVisibility(View.GONE);
				break;
			}
		}
	}

@Override
public void requestComplete(Live2VideoBean info) {
	waitingView.hideLoading();
	liveInfo = info ;
	titleText.setText(info.getHead_title());
	// The intent values replace the bean's date and time, and the room-count query below reads
	// them back.
	info.setVideo_time(videoTime);;
	info.setLive_date(liveDate);
	streamUrl = liveInfo.getVideo_url();
	playerHelper.setVideoPath(streamUrl);
	liveRoomPresenter.setupTabs(getSupportFragmentManager(), viewPager, tabStrip, tabTitles, liveInfo);
	
	// A "living" status string plays a free live at once and loads the lecturer info otherwise. An
	// "ended" string disables playback. Any other string is treated as upcoming and shows
	// videoTime when the live is today, or the date otherwise.
	if("直播中".equals(liveInfo.getStatus())){
		statusText.setText("正在直播："+liveInfo.getHead_title());
		liveStatus = VIDEO_STATUS_LIVING; 
		if("0".equals(liveInfo.getPrice())){
			canPlay = true;
			startPlayback();
		}else{
			requestLectureInfo();
		}
	}else if("已结束".equals(liveInfo.getStatus())){
		statusText.setText("来晚啦,直播已结束");
		liveStatus = VIDEO_STATUS_END;
		canPlay = false;
	}else{
		// The match needs live_date to use exactly the yyyy-MM-dd form.
		String today = DateUtils.formatCurrentDate("yyyy-MM-dd");
		if(today.equals(liveInfo.getLive_date())){
			statusText.setText("直播时间: "+videoTime);
			displayDate = videoTime;
		}else{
			statusText.setText("直播时间: "+liveInfo.getLive_date());
			displayDate = liveInfo.getLive_date();
		}
		liveStatus = VIDEO_STATUS_START;
		canPlay = false;
		requestLectureInfo();
	}
	
	// bt is the text before the first "-" of video_time, prefixed by the live date and a space,
	// then URL-encoded; for example, "19:00-20:30" yields "19:00". A null time or one with no "-"
	// throws in substring, and bt is then sent empty.
	String videotime = "";
	try {
		videotime = info.getVideo_time().substring(0, info.getVideo_time().indexOf("-"));
		videotime = info.getLive_date()+" "+videotime;
		videotime = URLEncoder.encode(videotime, "utf-8");
	} catch (Exception e) {
	}
	
	String url = String.format("http://www.livecourse.example/room_count?roomid=%d&bt=%s&ls=%s", videoId,videotime,liveStatus);
	liveRoomPresenter.fetchRoomCount(url);
}

@Override
public void requestRoomCount(String result) {
	roomCountText.setText(result);
}

@Override
public void requestData() {
	waitingView.showLoading();
	// The id is read from the intent again; it matches videoId.
	String url = String.format("http://www.livecourse.example/app/app_api/getliveinfo?id=%d", getIntent().getIntExtra("videoId", -1));
	liveRoomPresenter.fetchLiveInfo(url);
}
@Override
public void requestError(String message) {
	// The error view gets this activity as its RetryListener, so its retry ends in clickRetry.
	waitingView.showError(this);
}
}
