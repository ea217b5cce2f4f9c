/*
 * Collects an applicant's name, ID number and two cropped photos, one of the ID card and one of
 * the qualification, then posts them on EventBus as an EventApplyTeacherBean. Tapping a photo slot
 * records pickTarget and asks the presenter for a source dialog. The dialog's choice comes back as
 * an EventPhoto2MeBean, which starts a gallery pick or a camera capture. Their results pass
 * through onActivityResult into cropping, and the presenter returns the cropped bitmap through
 * cutPhotoComplete, which stores it according to pickTarget.
 */
package com.belrotro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.eventBean.EventApplyTeacherBean;
import com.belrotro.eventBean.EventPhoto2MeBean;
import com.belrotro.inteface.ApplyIdCallback;
import com.belrotro.presenter.ApplyIdPresenter;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.io.File;

/**
 * @description: 提交身份页面
 */
public class ApplyIdFragment extends BaseFragment implements ApplyIdCallback{
	@ViewInject(R.id.name)
	private EditText nameEdit;
	@ViewInject(R.id.idCard)
	private EditText cardIdEdit;
	@ViewInject(R.id.personalQualification)
	private ImageView qualImageView;
	@ViewInject(R.id.idCardImage)
	private ImageView cardImageView;
	
	// 相册选图请求的resultCode
	public final int RESULTCODE_PHOTO = 4;
	// 拍照请求的resultCode
	public final int RESULTCODE_TAKE_PHOTO = 5;
	// 拍照裁剪请求的resultCode
	public final int RESULTCODE_PHOTO_CUT = 6;
	// 身份证照片请求码
	public final int REQUESTCODE_ID = 1;
	// 资格证照片请求码
	public final int REQUESTCODE_QUAL = 2;
	// 图像处理帮助类
	private ApplyIdPresenter imageHelper;
	// 身份证照片
	private Bitmap cardIdBitmap;
	// 资格证照片
	private Bitmap qualBitmap;
	// 图片裁剪对话框接受返回图片
	private Bitmap cropBitmap;
	// 选择的图片是身份证还是资格相，1为身份证照片，2为资格证照片
	private int pickTarget; 
	
	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		// Every photo step (dialog, pick, capture, crop) goes through this presenter, so those
		// handlers depend on this assignment having run first.
		imageHelper = new ApplyIdPresenter(getActivity(), this);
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
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View v = View.inflate(getActivity(), R.layout.fragment_apply_id, null);
		ViewUtils.inject(this, v);
		// The guard keeps a recreated view from registering a subscriber that is already
		// registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The RESULTCODE_* constants serve as request codes here: 4 is a gallery pick, 5 a camera
		// capture, 6 a crop. Pick and capture both crop into qualImageView, and only the crop case
		// uses pickTarget to choose which view shows the result.
		switch (requestCode) {
		case RESULTCODE_PHOTO: // 来自图片选择器的回调
			if (data != null) {
				imageHelper.cropPhoto(this, data.getData(), qualImageView,
						RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_TAKE_PHOTO: // 来自拍照回调
			if (resultCode == Activity.RESULT_OK) {
				Uri imageUri = imageHelper.getPhotoUri(data);
				imageHelper.cropPhoto(this, imageUri, qualImageView,
						RESULTCODE_PHOTO_CUT);
			}
			break;
		case RESULTCODE_PHOTO_CUT: // 来自裁剪回调
			if (pickTarget == REQUESTCODE_ID) {
				imageHelper.showCroppedPhoto(data, cardImageView, cropBitmap);
			} else {
				imageHelper.showCroppedPhoto(data, qualImageView, cropBitmap);
			}
			break;
		}
	}
	
	@Override
	public void cutPhotoComplete(Bitmap cropBitmap) {
		// Any pickTarget other than REQUESTCODE_ID (1) stores into qualBitmap, including the
		// initial 0. So a crop after tapping the ID slot fills cardIdBitmap, and a crop after the
		// qualification slot fills qualBitmap.
		if (pickTarget == REQUESTCODE_ID) {
			cardIdBitmap = cropBitmap;
		} else {
			qualBitmap = cropBitmap;
		}
	}
	
	@OnClick({R.id.button_apply_back, R.id.nextStep, 2131427860, 2131427862})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_apply_back:
			EventBus.getDefault().post(new EventApplyTeacherBean(v));
			break;
		case 2131427860: // 选择资格证照片
			pickTarget = REQUESTCODE_QUAL;
			imageHelper.showPhotoDialog();
			break;
			
		case 2131427862: // 选择身份证照片
			pickTarget = REQUESTCODE_ID;
			imageHelper.showPhotoDialog();
			break;
			
		case R.id.nextStep:
			String name = nameEdit.getText().toString().trim();
			String cardId = cardIdEdit.getText().toString().trim();
			// Both texts are trimmed first, so a name of only spaces counts as empty. A form with
			// both texts filled but no qualification photo cropped yet still gets the toast and
			// posts nothing.
			if (name == null || "".equals(name) || cardId == null || "".equals(cardId) || cardIdBitmap == null || qualBitmap == null) {
				ToastUtil.show2(getActivity(), "请完善所有信息，不能留空..T.T");
			} else {
				EventApplyTeacherBean eventApplyTeacher = new EventApplyTeacherBean(v);
				eventApplyTeacher.setCardIdImg(cardIdBitmap);
				eventApplyTeacher.setValidQualImg(qualBitmap);
				eventApplyTeacher.setName(name);
				eventApplyTeacher.setCardId(cardId);
				EventBus.getDefault().post(eventApplyTeacher);
			}
			break;
		}
		
		
	}
	
	/**
	 * Receives the photo-source choice: the btn_photo view picks from the gallery with request 4,
	 * and any other view launches the camera with request 5.
	 */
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
		// While hidden, this fragment receives no photo-source events; showing it subscribes
		// again.
		if (hidden) {
			EventBus.getDefault().unregister(this);
		} else {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes temp.jpg from the external storage root if it exists.
		File tempFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "temp.jpg");
		if (tempFile.exists()) {
			tempFile.delete();
		}
	}
}
