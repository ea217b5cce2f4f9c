/*
 * Collects a teacher's phone, email, introduction and a cropped logo image, and posts them on
 * EventBus as an EventApplyTeacherBean once the agreement box has enabled submit. Tapping the head
 * image asks the presenter for a source dialog. The choice comes back as an EventPhoto2MeBean,
 * which starts a gallery pick or a camera capture, and their results go through onActivityResult
 * into cropping. The presenter returns the crop via cutPhotoComplete, which makes it logoBitmap.
 * The EventBus subscription starts in initListeners and ends when the fragment is hidden or
 * destroyed.
 */
package com.belrotro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.activity.ProtocolActivity;
import com.belrotro.base.BaseFragment;
import com.belrotro.eventBean.EventApplyTeacherBean;
import com.belrotro.eventBean.EventPhoto2MeBean;
import com.belrotro.inteface.ApplyInfoCallback;
import com.belrotro.presenter.ApplyInfoPresenter;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

import java.io.File;

/**
 * @description: 填写完善老师信息页面
 */
public class ApplyInfoFragment extends BaseFragment implements ApplyInfoCallback{
	@ViewInject(R.id.phoneNumber)
	private EditText phoneEdit;
	@ViewInject(R.id.emailAddress)
	private EditText emailEdit;
	@ViewInject(R.id.introduction)
	private EditText introEdit;
	@ViewInject(R.id.checkBox_agree_apply)
	private CheckBox agreeCheckBox;
	@ViewInject(R.id.submit)
	private TextView submitText;
	@ViewInject(R.id.headImg)
	private RoundImageView logoView;
	// 相册选图请求的resultCode
	public final int RESULTCODE_PHOTO = 4;
	// 拍照请求的resultCode
	public final int RESULTCODE_TAKE_PHOTO = 5;
	// 拍照裁剪请求的resultCode
	public final int RESULTCODE_PHOTO_CUT = 6;
	// 图像处理帮助类
	private ApplyInfoPresenter imageHelper;
	// logo图片
	private Bitmap logoBitmap;
	// 图片裁剪对话框接受返回图片
	private Bitmap cropBitmap;
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View v = View.inflate(getActivity(), R.layout.fragment_apply_info, null);
		ViewUtils.inject(this, v);		
		return v;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {			
		// The presenter is created before subscribing, because onEvent calls it as soon as a
		// photo-source choice arrives.
		imageHelper = new ApplyInfoPresenter(getActivity(), this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void requestComplete(String jsonString) {

	}

	@Override
	public void requestError(String errorMessage) {

	}

	@Override
	public void requestData() {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The RESULTCODE_* constants serve as request codes: 4 is a gallery pick, 5 a camera
		// capture, 6 the crop. The first two pass their image into a crop that is shown in
		// logoView.
		switch (requestCode) {
		case RESULTCODE_PHOTO: // 来自图片选择器的回调
			if (data != null) {
				imageHelper.cropPhoto(this, data.getData(), logoView,
						RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_TAKE_PHOTO: // 来自拍照回调
			// A capture is used only with RESULT_OK; the presenter recovers the image Uri from the
			// returned intent.
			if (resultCode == Activity.RESULT_OK) {
				Uri imageUri = imageHelper.getPhotoUri(data);
				imageHelper.cropPhoto(this, imageUri, logoView,
						RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_PHOTO_CUT: // 来自裁剪回调
			imageHelper.showCroppedPhoto(data, logoView, cropBitmap);
			break;
		}
	}

	@OnClick({2131427871, R.id.submit, R.id.headImg, R.id.checkBox_agree_apply, R.id.tv_protocol})
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131427871: // 返回
			EventBus.getDefault().post(new EventApplyTeacherBean(v));
			break;
			
		case R.id.submit:
			String phone = phoneEdit.getText().toString().trim();
			String email = emailEdit.getText().toString().trim();
			String intro = introEdit.getText().toString().trim();
			// All three trimmed fields must be non-empty and a cropped logo must be present. For
			// example, a complete form with no logo yet shows the toast and posts nothing.
			if (phone != null && !"".equals(phone) && email != null && !"".equals(email) && intro != null && !"".equals(intro) && logoBitmap != null) {
				EventApplyTeacherBean eventApplyTeacher = new EventApplyTeacherBean(v);
				eventApplyTeacher.setPhone(phone);
				eventApplyTeacher.setEmail(email);
				eventApplyTeacher.setIntro(intro);
				eventApplyTeacher.setLogo(logoBitmap);
				EventBus.getDefault().post(eventApplyTeacher);
			} else {
				ToastUtil.show2(getActivity(), "请完善所有信息，不能留空..T.T");
			}			
			break;
			
		case R.id.checkBox_agree_apply:
			// Checking the box makes submit clickable, with white text on the active background.
			// Unchecking makes it non-clickable with the faded style, so the submit case cannot
			// fire until the box is checked again.
			if (agreeCheckBox.isChecked()) {
				submitText.setClickable(true);			
				submitText.setBackgroundResource(R.drawable.bg_shape_bg_submit_apply_teacher);
				submitText.setTextColor(Color.parseColor("#ffffff"));
			} else {
				submitText.setClickable(false);
				submitText.setBackgroundResource(R.drawable.bg_shape_bg_submit_apply_teacher_false);
				submitText.setTextColor(getResources().getColor(R.color.material_text_color_white_50));
			}
			break;
			
		case R.id.headImg:
			imageHelper.showPhotoDialog();
			break;
		
		case R.id.tv_protocol:
			Intent intent = new Intent(getActivity(), ProtocolActivity.class);
			// Tag 1 is the only extra handed to ProtocolActivity.
			intent.putExtra("tag", 1);
			startActivity(intent);
			break;
		}
		
	}

	@Override
	public void cutPhotoComplete(Bitmap cropBitmap) {
		// Each crop replaces the previous logo. The field stays null until the first crop
		// completes, and until then submit only shows the toast.
		logoBitmap = cropBitmap;
	}
	
	public void onEvent(EventPhoto2MeBean eventChoosePhoto) {
		if (eventChoosePhoto.v.getId() == R.id.btn_photo) {
			imageHelper.pickPhoto(this, RESULTCODE_PHOTO);
		} else {
			imageHelper.takePhoto(this, RESULTCODE_TAKE_PHOTO);
		}	
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pairs with the register in initListeners; while hidden, photo-source events are not
		// delivered here.
		if (hidden) {
			EventBus.getDefault().unregister(this);
		} else {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends event delivery, then removes temp.jpg from the external storage root if it is
		// present.
		EventBus.getDefault().unregister(this);
		File tempFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "temp.jpg");
		if (tempFile.exists()) {
			tempFile.delete();
		}
	}
}
