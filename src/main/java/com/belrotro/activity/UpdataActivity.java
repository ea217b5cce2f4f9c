/*
 * Edits a user's profile. It fills the form from the UserInfoBean passed in the intent, collects
 * changes from the text fields and from the city, date and gender pickers into an UpdataBean, and
 * submits that bean with the intent's token through UserIconPresenter. An avatar change starts
 * from an EventBus event that opens the gallery or camera, goes through cropping via
 * onActivityResult, and comes back through cutPhotoComplete. On commitComplete the non-empty
 * changes are copied into the profile, stored on the application and returned to the caller with
 * result code 7. initContentView must run first, since it injects the views and creates the
 * presenter and bean that the other methods use.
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
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.UpdataBean;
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
import com.belrotro.presenter.UserIconPresenter;
import com.belrotro.utils.LogUtils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.RoundImageView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.io.File;

/**
 * 修改个人资料的activity
 * 
 */
public class UpdataActivity extends BaseActivity implements CityPickListener,
		DateChangeListener, GenderSelectListener, AvatarCallback, ActionBarClickListener {
	@ViewInject(R.id.updata_actionbar)
	private ActionbarView actionBar;
	@ViewInject(R.id.updata_waitingview)
	private WaitingView waitingView;

	@ViewInject(R.id.input_username)
	private EditText nicknameInput;
	@ViewInject(R.id.input_email)
	private EditText emailInput;
	@ViewInject(R.id.updata_birthday)
	private TextView birthdayText;
	@ViewInject(R.id.updata_city)
	private TextView cityText;
	@ViewInject(R.id.updata_gender)
	private TextView genderText;
	@ViewInject(R.id.user_movie)
	private RoundImageView avatarView;

	/**
	 * Values chosen in the pickers on this screen; commitComplete copies each one into userInfo
	 * only when it is non-empty, so an untouched picker keeps the old value.
	 */
	private String accessToken;
	private String birthday;
	private String city;
	private String province;
	private String gender;
	/**
	 * Latest cropped avatar. This activity owns it: it is recycled when a newer crop replaces it,
	 * and on commit it is saved and returned to the caller.
	 */
	private Bitmap avatarBitmap;

	/**
	 * Starts empty and gathers only what changes on this screen. Picker callbacks write into it as
	 * they fire, and onActionClick adds the typed nickname and email just before submitting.
	 */
	private UpdataBean updateBean;
	private GenderPickerPopup genderPopup;
	private CityPickerDialog cityPicker;
	private DatePickerHelper datePicker;
	private UserIconPresenter photoHelper;
	private UserInfoBean userInfo;
	/**
	 * Request codes handed to photoHelper for gallery, camera and crop, and matched against
	 * requestCode in onActivityResult, so the three must stay distinct.
	 */
	public final int RESULTCODE_PHOTO = 4;
	public final int RESULTCODE_TAKE_PHOTO = 5;
	public final int RESULTCODE_PHOTO_CUT = 6;

	@Override
	public void commitComplete() {
		// Runs after a successful submit. Nickname and email are read back from updateBean, while
		// birthday, gender and city come from this activity's own fields. Province and city are
		// only applied as a pair.
		waitingView.hideLoading();// 停止转圈的动画
		String name = updateBean.getNewName();
		if (!TextUtils.isEmpty(name)) {
			userInfo.setNickname(name);
		}
		if (!TextUtils.isEmpty(birthday)) {
			userInfo.setBirthday(birthday);
		}
		if (!TextUtils.isEmpty(gender)) {
			userInfo.setSex(gender);
		}
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
			userInfo.setProvince(province);
			userInfo.setCity(city);
		}
		String email = updateBean.getEmail();
		if (!TextUtils.isEmpty(email)) {
			userInfo.setEmail(email);
		}
		// Storing the updated profile on the application lets other screens see the new values
		// without reloading them.
		MyApplication app = (MyApplication) getApplication();
		app.setInfoBean(userInfo);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The extras are optional: "name" is present only when a nickname was typed, and "bitmap"
		// only when a crop was made, so the caller must handle either one being absent.
		if (!TextUtils.isEmpty(updateBean.getNewName())) {
			bundle.putString("name", updateBean.getNewName());
		}
		if (avatarBitmap != null) {
			bundle.putParcelable("bitmap", avatarBitmap);
			photoHelper.saveIcon(avatarBitmap);
		}
		intent.putExtras(bundle);
		// The caller receives result code 7 rather than RESULT_OK, so it has to check for 7.
		setResult(7, intent);
		finish();
	}

	@Override
	public void commitError(String message) {
		// On failure the loading view is hidden and the message is only logged; the form stays
		// open with its inputs intact.
		waitingView.hideLoading();// 停止转圈的动画
		LogUtils.logInfo("UpdataActivity   commitError:  " + message);
	}

	@Override
	public void cutPhotoComplete(Bitmap bit) {
		// The old bitmap is recycled before the reference is replaced, so nothing else may still
		// be drawing it. The new bitmap is also put in updateBean so that the submit sends it.
		if (avatarBitmap != null) avatarBitmap.recycle();
		avatarBitmap = bit;
		updateBean.setBitIcon(avatarBitmap);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_update);
		// This registration is what delivers EventPhoto2MeBean to onEvent; onDestroy undoes it.
		EventBus.getDefault().register(this);
		// Injection has to come before any view access, because the actionBar calls just below
		// would fail on a null field.
		ViewUtils.inject(this);

		actionBar.setTab(18);
		actionBar.setListener(this);

		photoHelper = new UserIconPresenter(this, this);
		photoHelper.loadIcon(avatarView);

		accessToken = getIntent().getStringExtra("token");
		// showProfile reads userInfo, so it must run after this line.
		userInfo = (UserInfoBean) getIntent().getSerializableExtra("data");
		showProfile();
		// Because the bean is new and empty here, the submit carries only the fields that this
		// screen changed.
		updateBean = new UpdataBean();
	}

	/**
	 * 修改页面加载原来的资料
	 */
	private void showProfile() {
		// This fills the form. Nickname and email go in as hints, not text, so
		// an untouched field reads back as "" on commit and the old value is kept.
		if (userInfo != null) {
			// Nickname is set as a hint even when it is empty; the other fields are filled only
			// when they have a value.
			nicknameInput.setHint(userInfo.getNickname());
			String sex = userInfo.getSex();
			if (!TextUtils.isEmpty(sex)) {
				genderText.setText(sex);
			}
			String birth = userInfo.getBirthday();
			if (!TextUtils.isEmpty(birth)) {
				birthdayText.setText(birth);
			}
			String province = userInfo.getProvince();
			String city = userInfo.getCity();
			// City is shown only when both province and city exist, joined by two spaces, which is
			// the same format that onCitySelect uses.
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				cityText.setText(province + "  " + city);
			}
			String email = userInfo.getEmail();
			if(!TextUtils.isEmpty(email)){
				emailInput.setHint(email);
			}
		}
	}

	@Override
	public void initListener() {}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.main_text_left) {//取消，结束当前页面
			finish();
		} else if (event.v.getId() == R.id.main_text_right) {//确定，向服务器提交信息
			// An untouched field returns "", and commitComplete treats that as no change.
			updateBean.setNewName(nicknameInput.getText().toString());
			updateBean.setEmail(emailInput.getText().toString());
			// The spinner stays up until commitComplete or commitError hides it.
			waitingView.showLoading();//执行转圈的动画
			photoHelper.updateProfile(updateBean, accessToken);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// A gallery result is cropped only when an intent came back; a cancelled pick with null
		// data does nothing.
		case RESULTCODE_PHOTO:	// 从照片回来
			if (data != null) {
				Uri uri = data.getData();
				photoHelper.startCrop(uri, avatarView, RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_TAKE_PHOTO:	// 从相机回来
			// The camera returns through resultCode instead, so only RESULT_OK leads to a crop of
			// the temporary image.
			if (resultCode == Activity.RESULT_OK) {
				Uri temp = photoHelper.getTempImageUri(data);
				photoHelper.startCrop(temp, avatarView, RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_PHOTO_CUT:
			// The current avatarBitmap is passed along with the crop result; a finished crop
			// arrives back through cutPhotoComplete.
			photoHelper.handleCropResult(data, avatarView, avatarBitmap);
			break;

		default:
			break;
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

	@OnClick({ R.id.user_movie, R.id.updata_birthday, R.id.updata_city,
			R.id.updata_gender })
	public void onClick(View v) {
		// The city, date and gender pickers are built lazily on the first click, with this
		// activity as the listener. Later clicks reuse the same instance, so a picker keeps its
		// state between openings.
		switch (v.getId()) {
		case R.id.user_movie://点击图像，触发头像的actionbar
			// Tapping the avatar does not open a picker directly; the choice between gallery and
			// camera comes back later as an EventPhoto2MeBean.
			photoHelper.setupActionbar(actionBar);
			break;
		case R.id.updata_city://点击省市自治区
			if (cityPicker != null) {
				cityPicker.show();
				return;
			}
			cityPicker = new CityPickerDialog(this);
			cityPicker.setListener(this);
			cityPicker.show();
			break;
		case R.id.updata_birthday://点击出生日期
			if (datePicker != null) {
				datePicker.show();
				return;
			}
			datePicker = new DatePickerHelper(this);
			datePicker.setListener(this);
			datePicker.show();
			break;
		case R.id.updata_gender://点击性别
			if (genderPopup != null) {
				genderPopup.showAtLocation(this);
				return;
			}
			View contentView = View.inflate(this, R.layout.layout_select_gender, null);
			genderPopup = new GenderPickerPopup(this, contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			genderPopup.setListener(this);
			genderPopup.showAtLocation(this);
			break;
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month is zero-padded to two digits, so 3 becomes "03" while 11 stays "11". The day
		// is not padded, so dayOfMonth 7 ends the string as "-7".
		String month = monthOfYear + "";
		if (monthOfYear < 10) month = "0" + month;
		birthday = year + "-" + month + "-" + dayOfMonth;
		updateBean.setBirthday(birthday);
		birthdayText.setText(birthday);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Removes temp.jpg from the root of external storage if it exists.
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "temp.jpg");
		if (file.exists()) file.delete();
	}

	/**
	 * Posted through EventBus. btn_photo opens the gallery; any other view starts the
	 * camera.
	 */
	public void onEvent(EventPhoto2MeBean event) {
		if (event.v.getId() == R.id.btn_photo) {//从相册选择
			// Gallery and camera use this activity's request codes 4 and 5; the crop that follows
			// uses 6.
			photoHelper.pickImage(RESULTCODE_PHOTO);
		} else {//拍照
			photoHelper.captureImage(RESULTCODE_TAKE_PHOTO);
		}
	}

	@Override
	public void onGenderSelect(String gender) {// 选择的性别
		this.gender = gender;
		genderText.setText(gender);
		// Updates the field, the label and the bean together, so commitComplete and the submitted
		// bean agree on the gender.
		updateBean.setGender(gender);
	}

	@Override
	public void requestData() {}

}
