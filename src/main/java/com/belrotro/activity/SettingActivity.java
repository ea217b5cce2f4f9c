/*
 * Settings screen that shows cache size and app version, reflects the stored Wi-Fi autoplay
 * choice, and offers cache clearing, a version check, the agreement page and logout through
 * SettingsPresenter. A version check sends the installed version code, and the reply arrives at
 * getVersionComplete. That method either reports the app is up to date or fills in and shows
 * UpdateDialog. Button taps go through ClickThrottle.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.dialog.DownloadListener;
import com.belrotro.dialog.UpdateDialog;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.VersionCallback;
import com.belrotro.presenter.SettingsPresenter;
import com.belrotro.utils.AppUtils;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

public class SettingActivity extends BaseActivity implements VersionCallback,
		ActionBarClickListener {

	/**
	 * Preference key. On load, only a stored value of "t" checks the box.
	 */
	public static final String SP_WIFI_PLAY = "wifi_play";

	@ViewInject(R.id.actionbar_sixth)
	private ActionbarView actionBar;

	@ViewInject(R.id.auto_play_select)
	private CheckBox wifiPlayBox;

	@ViewInject(R.id.cache_size_view)
	private TextView cacheSizeView;

	@ViewInject(R.id.version_content)
	private TextView versionText;

	private String versionName;
	private String versionCode;
	private String wifiPlaySetting;
	private SettingsPresenter cacheManager;
	private UpdateDialog updateDialog;
	/**
	 * Set to true only when the server marks an update as forced; nothing here sets it back.
	 */
	private boolean forceUpdate = false;
	SharedPrefsHelper prefUtils;

	private DownloadListener updateListener = new SettingExitListener(this);

	/**
	 * Uses versionCode as set in initContentView, so it must run after that.
	 */
	private void checkVersion() {
		String credential = String.format("http://www.course-site.example/app/app_api/update?version=%s", versionCode);
		cacheManager.checkVersion(credential);
	}

	@Override
	public void getVersionComplete(String json) {
		// A non-empty msg is taken as "already up to date"; only an empty msg leads to the update
		// dialog.
		String code = JsonUtils.getJsonString(json, "msg");
		if (!TextUtils.isEmpty(code)) {
			ToastUtil.show2(this, "已经是最新版本");
		} else {
			String version = JsonUtils.getJsonString(json, "version");
			String url = JsonUtils.getJsonString(json, "url");
			String force = JsonUtils.getJsonString(json, "force");
			String content = JsonUtils.getJsonString(json, "content");
			// The returned url is a path, so the site host is put in front of it.
			url = "http://www.course-site.example" + url;
			updateDialog.show();
			updateDialog.setTexts("版本号： v" + version, content);
			updateDialog.setUrl(url);
			// Only a force value of exactly "1" marks the dialog and this screen as forced; any
			// other value leaves both unchanged.
			if ("1".equals(force)) {
				updateDialog.setForce(true);
				forceUpdate = true;
			}
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
		actionBar.setTab(6);
		actionBar.setListener(this);
		cacheManager = new SettingsPresenter(this, this);
		prefUtils = SharedPrefsHelper.getInstance();
		cacheManager.showCacheSize(cacheSizeView);
		// The version code is kept as text so it can go straight into the query string.
		versionCode = new StringBuilder(String.valueOf(AppUtils.getVersionCode(this))).toString();
		versionName = AppUtils.getVersionName(this);
		versionText.setText("v" + versionName);
		wifiPlaySetting = prefUtils.getString(this, SP_WIFI_PLAY);
		// A missing preference means unchecked. Otherwise only "t" checks the box, so for example
		// "f" leaves it unchecked.
		if (wifiPlaySetting == null) {
			wifiPlayBox.setChecked(false);
		} else {
			wifiPlayBox.setChecked("t".equals(wifiPlaySetting));
		}
		updateDialog = new UpdateDialog(this);
		updateDialog.setListener(updateListener);
	}

	@Override
	public void initListener() {
		wifiPlayBox.setOnCheckedChangeListener(new SettingWifiCheckedListener(this));
	}

	@Override
	public void onActionClick(EventActionBarClickBean eventActionBarClickBean) {
		if (eventActionBarClickBean.v.getId() == R.id.main_imgview_back)
			finish();
	}

	@OnClick({ R.id.set_version_logout, R.id.cache_clear_button, R.id.version_update_button, R.id.set_version_agreement })
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			switch (v.getId()) {
			case R.id.cache_clear_button:
				cacheManager.clearCache();
				// The size is read again right after clearing so the label shows the new value.
				cacheManager.showCacheSize(cacheSizeView);
				break;
			case R.id.version_update_button:
				checkVersion();
				break;
			case R.id.set_version_agreement:
				Intent intent = new Intent(SettingActivity.this, ProtocolActivity.class);
				// Opens ProtocolActivity with tag 3; RegisterActivity uses 0.
				intent.putExtra("tag", 3);
				startActivity(intent);
				break;
			case R.id.set_version_logout:
				cacheManager.logout();
				break;
			}
		}
	}

	@Override
	public void requestData() {

	}
}
