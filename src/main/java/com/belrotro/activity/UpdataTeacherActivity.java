/*
 * Edits a teacher's profile, including the comma-separated domain tags. initContentView injects
 * the views, builds the presenter and the avatar popup, and shows the current values from the
 * intent's UserInfoBean and the application's UserBean. Picker callbacks and the tag screen's
 * result write changes into an UpdataBean. The confirm button adds the typed fields and submits
 * the bean with the intent's token. Avatar changes go from an EventBus event to the gallery or
 * camera, then to cropping, and return through cutPhotoComplete. A successful commit returns every
 * bean field, and the avatar if one was cropped, to the caller with result code 0.
 */
package com.belrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.UpdataBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.dialog.CityPickListener;
import com.belrotro.dialog.CityPickerDialog;
import com.belrotro.dialog.DateChangeListener;
import com.belrotro.dialog.DatePickerHelper;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventPhoto2MeBean;
import com.belrotro.inteface.AvatarCallback;
import com.belrotro.popup.GenderPickerPopup;
import com.belrotro.popup.GenderSelectListener;
import com.belrotro.popup.PhotoPopup;
import com.belrotro.presenter.UserProfilePresenter;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.FlowLayout;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

import java.io.File;

/**
 * 老师的 修改页面 的activity
 * 
 */
public class UpdataTeacherActivity extends BaseActivity implements CityPickListener,
		DateChangeListener, GenderSelectListener, AvatarCallback, ActionBarClickListener {
	@ViewInject(R.id.updata_actionbar)
	private ActionbarView actionBar;

	@ViewInject(R.id.teacher_photo)
	private RoundImageView avatarView;
	@ViewInject(R.id.input_professor_nickname)
	private EditText nicknameInput;
	@ViewInject(R.id.professor_male)
	private TextView genderText;
	@ViewInject(R.id.professor_domian)
	private TextView birthdayText;
	@ViewInject(R.id.professor_city)
	private TextView cityText;
	@ViewInject(R.id.input_introduce)
	private EditText introInput;
	@ViewInject(R.id.professor_teach)
	private EditText emailInput;
	@ViewInject(R.id.teacher_add_activity_select_addtag_container)
	private FlowLayout domainTags;

	/**
	 * Built eagerly in initContentView, unlike the other pickers, which are created on first
	 * click.
	 */
	private PhotoPopup avatarPopup;
	private GenderPickerPopup genderPopup;
	private CityPickerDialog cityPicker;
	private DatePickerHelper datePicker;
	private UserProfilePresenter photoHelper;
	private UpdataBean updateBean;

	/**
	 * Seeded from userInfo in showProfile and then overwritten by the picker callbacks. domain
	 * holds the comma-separated tag string that is sent on commit.
	 */
	private String gender;
	private String birthday;
	private String province;
	private String city;
	private String name;
	private String email;
	private String intro;
	private String domain;
	private String accessToken;
	private Bitmap avatarBitmap;// 头像

	private UserBean userBean;
	private UserInfoBean userInfo;
	/**
	 * Request codes for gallery, camera and crop used with photoHelper. They differ from the
	 * student screen's codes 4 to 6.
	 */
	public final int RESULTCODE_PHOTO = 1;
	public final int RESULTCODE_TAKE_PHOTO = 2;
	public final int RESULTCODE_PHOTO_CUT = 3;
	/**
	 * This value is compared with resultCode, not requestCode, in onActivityResult, so it marks
	 * whichever returning screen reports 4.
	 */
	public final int RESULTCODE_ADDTAG = 4;

	@Override
	public void commitComplete() {
		// Every bean field is put in the bundle whether or not it changed; fields not set on this
		// screen go in as the bean holds them. The caller gets result code 0, and "bit" only when
		// a crop was made.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (avatarBitmap != null) {
			photoHelper.saveIcon(avatarBitmap);
			bundle.putParcelable("bit", avatarBitmap);
		}
		bundle.putString("nickname", updateBean.getName());
		bundle.putString("sex", updateBean.getGender());
		bundle.putString("birthday", updateBean.getBirthday());
		bundle.putString("province", updateBean.getProvince());
		bundle.putString("city", updateBean.getCity());
		bundle.putString("intro", updateBean.getIntro());
		bundle.putString("email", updateBean.getEmail());
		bundle.putString("domain", updateBean.getDomain());
		
		intent.putExtras(bundle);
		setResult(0, intent);
		finish();
	}

	@Override
	public void commitError(String message) {}

	@Override
	public void cutPhotoComplete(Bitmap bit) {
		// The previous crop is recycled before it is replaced, so no view may still hold it.
		if (avatarBitmap != null) avatarBitmap.recycle();
		avatarBitmap = bit;
		updateBean.setBitIcon(bit);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_set_professor_information);
		EventBus.getDefault().register(this);
		// Must precede the actionBar and avatar calls below, because the injected fields are null
		// until this runs.
		ViewUtils.inject(this);

		photoHelper = new UserProfilePresenter(this, this);
		actionBar.setTab(35);
		actionBar.setListener(this);
		avatarPopup = new PhotoPopup(this);

		// The avatar URL comes from the application's UserBean, while the editable values come
		// from the intent.
		userBean = ((MyApplication) getApplication()).getUserBean();
		userInfo = (UserInfoBean) getIntent().getSerializableExtra("data");
		accessToken = getIntent().getStringExtra("token");
		showProfile();

	}

	/**
	 * 修改页面加载原来的资料
	 */
	private void showProfile() {
		// The bean is created before the null check so that picker callbacks and commit always
		// have one, even when there is no profile to show.
		updateBean = new UpdataBean();
		// Both beans must be present. If either is missing, nothing is loaded and the local fields
		// stay null.
		if (userBean != null && userInfo != null) {
			ImageLoader.getInstance().displayImage(userBean.getIcon(), avatarView, ImageOptions.avatarOptions());
			name = userInfo.getName();
			city = userInfo.getCity();
			intro = userInfo.getIntro();
			email = userInfo.getEmail();
			gender = userInfo.getSex();
			domain = userInfo.getDomain();
			birthday = userInfo.getBirthday();
			province = userInfo.getProvince();
			
			// Nickname and email are hints, so an untouched field reads back as "" on commit.
			nicknameInput.setHint(name);
			if (!TextUtils.isEmpty(gender)) {
				genderText.setText(gender);
			}
			if (!TextUtils.isEmpty(birthday)) {
				birthdayText.setText(birthday);
			}
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				cityText.setText(province + "  " + city);
			}
			if (!TextUtils.isEmpty(email)) {
				emailInput.setHint(email);
			}
			if (!TextUtils.isEmpty(domain)) {// 老师擅长领域
				// At most six tags are shown, for indices 0 to 5. For example, "a,b,c,d,e,f,g,h"
				// displays a through f, but the full string is still kept in domain and sent on
				// commit.
				String[] domainList = domain.split(",");
				for (int i = 0; i < domainList.length; i++) {
					if (i <= 5) {
						TextView textview = (TextView) View.inflate(UpdataTeacherActivity.this,
								R.layout.item_get_and_add_element, null);
						// A 5dp right gap between tags.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// dip2px turns 5dp into pixels for the device density.
						int padding = WindowUils.dip2px(UpdataTeacherActivity.this, 5);
						lp.setMargins(0, 0, padding, 0);
						textview.setLayoutParams(lp);
						textview.setText(domainList[i]);
						domainTags.addView(textview);
					}
				}
			}
		}
	}

	@Override
	public void initListener() {}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.main_imgview_back) {
			finish();
		} else if (event.v.getId() == R.id.main_text_right) {
			// Only name, email, intro and domain are read on commit; gender, birthday and city reach the
			// bean through the picker callbacks.
			updateBean.setName(nicknameInput.getText().toString());
			updateBean.setEmail(emailInput.getText().toString());
			updateBean.setIntro(introInput.getText().toString());
			updateBean.setDomain(domain);
			// No waiting view is shown while this request runs.
			photoHelper.updateProfile(updateBean, accessToken);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case RESULTCODE_PHOTO:	// 从照片回来
			// When the gallery returns no data, the method returns here and skips the tag check
			// below.
			if (data != null) {
				Uri uri = data.getData();
				photoHelper.startCrop(uri, avatarView, RESULTCODE_PHOTO_CUT);
				break;
			}
			return;
		case RESULTCODE_TAKE_PHOTO:	// 从相机回来
			if (resultCode == Activity.RESULT_OK) {
				Uri temp = photoHelper.getTempImageUri(data);
				photoHelper.startCrop(temp, avatarView, RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_PHOTO_CUT:
			photoHelper.handleCropResult(data, avatarView, avatarBitmap);
			break;

		default:
			break;
		}

		// The tag check runs after the switch for any request whose result code is 4, so the tag
		// screen is recognised by its result code, not by its request code.
		if (resultCode == RESULTCODE_ADDTAG) {
			// The new tag string replaces domain and goes into the bean at once, so the next
			// submit sends it.
			domain = data.getStringExtra("data");
			updateBean.setDomain(domain);
			// The old tags are removed before the new ones are added; otherwise they would pile
			// up. As before, only the first six are shown.
			domainTags.removeAllViews();
			if (!TextUtils.isEmpty(domain)) {
				String[] domainList = domain.split(",");
				for (int i = 0; i < domainList.length; i++) {
					if (i <= 5) {
						TextView textview = (TextView) View.inflate(UpdataTeacherActivity.this,
								R.layout.item_get_and_add_element, null);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						int padding = WindowUils.dip2px(UpdataTeacherActivity.this, 5);
						// This adds a 5dp bottom margin as well as the right one, so re-added tags
						// get vertical spacing that the initial tags in showProfile do not.
						lp.setMargins(0, 0, padding, padding);
						textview.setLayoutParams(lp);
						textview.setText(domainList[i]);
						domainTags.addView(textview);
					}
				}
			}
		}

	}

	@Override
	public void onCitySelect(String province, String city) {
		this.province = province;
		this.city = city;
		cityText.setText(this.province + "  " + this.city);
		updateBean.setProvince(this.province);
		updateBean.setCity(this.city);
	}

	@OnClick({ R.id.teacher_fixtag, R.id.teacher_photo,
			R.id.professor_male, R.id.professor_domian, R.id.professor_city, })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_photo://点击图像，弹出选择头像的popup
			// Choosing an option in this popup leads to onEvent, which opens the gallery or
			// camera.
			avatarPopup.showAtLocation(this);
			break;
		case R.id.professor_city://点击省市自治区
			// The pickers are created once on first click, with this activity as the listener, and
			// reused afterwards.
			if (cityPicker != null) {
				cityPicker.show();
				return;
			}
			cityPicker = new CityPickerDialog(this);
			cityPicker.setListener(this);
			cityPicker.show();
			break;
		case R.id.professor_domian://点击出生日期
			if (datePicker != null) {
				datePicker.show();
				return;
			}
			datePicker = new DatePickerHelper(this);
			datePicker.setListener(this);
			datePicker.show();
			break;
		case R.id.professor_male://点击性别
			if (genderPopup != null) {
				genderPopup.showAtLocation(this);
				return;
			}
			View contentView = View.inflate(this, R.layout.layout_select_gender, null);
			genderPopup = new GenderPickerPopup(this, contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			genderPopup.setListener(this);
			genderPopup.showAtLocation(this);

			break;
		case R.id.teacher_fixtag://点击修改领域的标签
			// The tag screen's reply is handled by the resultCode check at the end of
			// onActivityResult.
			photoHelper.openAddTag();
			break;

		default:
			break;
		}

	}

	@Override
	public void onDateChanged(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		// The month is padded to two digits, so 3 becomes "03" and 12 stays "12"; the day is not
		// padded.
		String month = monthOfYear + "";
		if (monthOfYear < 10) month = "0" + month;
		birthday = year + "-" + month + "-" + dayOfMonth;
		birthdayText.setText(birthday);
		updateBean.setBirthday(birthday);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Removes temp.jpg from the root of external storage if it is present.
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "temp.jpg");
		if (file.exists()) file.delete();

	}

	/**
	 * Delivered through the EventBus registration made in initContentView. btn_photo opens the
	 * gallery with request code 1, and any other view starts the camera with code 2.
	 */
	public void onEvent(EventPhoto2MeBean event) {
		if (event.v.getId() == R.id.btn_photo) {//从相册选择
			photoHelper.pickImage(RESULTCODE_PHOTO);
		} else {//拍照
			photoHelper.captureImage(RESULTCODE_TAKE_PHOTO);
		}
	}

	@Override
	public void onGenderSelect(String gender) {
		this.gender = gender;
		genderText.setText(gender);
		updateBean.setGender(gender);
	}

	@Override
	public void requestData() {}

}
