/*
 * Composes a text post with photos and submits it through PublishPresenter. initContentView
 * registers with EventBus, reads the access token from the intent and sets up an empty photo grid.
 * The photo button asks the presenter for a source dialog, whose choice returns as an
 * EventPhoto2MeBean in onEvent and starts the gallery or the camera. Each returned image arrives
 * in onActivityResult, is appended to photoPaths as a URI string and is pushed to the grid by
 * addPhoto. Publishing sends the token, charge flag, text and photo paths, and a result of "1"
 * finishes the screen with result code 200.
 */
package com.belrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.inteface.StringView;
import com.belrotro.presenter.PublishPresenter;
import com.belrotro.adapter.ImageUrlAdapter;
import com.belrotro.bean.PublishBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventPhoto2MeBean;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表图文界面
 * 
 */
public class PublishActivity extends BaseActivity implements StringView,ActionBarClickListener{

	@ViewInject(R.id.actionbar_publish)
	private ActionbarView actionBar;
	@ViewInject(R.id.anim_loading_publish)
	private WaitingView waitingView;
	@ViewInject(R.id.rg_type)
	private RadioGroup typeGroup;
	@ViewInject(R.id.et_content)
	private EditText contentEdit;
	@ViewInject(R.id.gv_photo)
	private GridView photoGrid;
	@ViewInject(R.id.tv_count)
	private TextView photoCountText;
	
	
	/**
	 * Used both in the request URL and inside the PublishBean.
	 */
	private String token;// 发表动态token
	private PublishPresenter requestHelper;
	private ImageUrlAdapter photoAdapter;// 图片适配器
	/** 图片路径 */
	private List<String> photoPaths;
	/** 图片选择的请求码 */
	public final int RESULTCODE_PHOTO = 4;
	/** 拍照的请求码 */
	public final int RESULTCODE_TAKE_PHOTO = 5;
	/** 图片裁剪的请求码 */
	public final int RESULTCODE_PHOTO_CUT = 6;
	/**
	 * Rises only in addPhoto, which runs after each append to photoPaths, so the two stay equal.
	 */
	private int photoCount =0;// 图片选择的数量
	String charge="0";// 默认不收费
	private void publish() {

		//1 参数
		String url = String.format("https://www.coursehub.example/app/user/topic_post?access_token=%s",
				token);
		String content=contentEdit.getText().toString();
		// Empty text blocks the request even when photos are chosen. Nothing is sent and no
		// loading view appears.
		if(TextUtils.isEmpty(content)){
			ToastUtil.show2(this, "内容不能为空");
		}else{
			//2 构造发表图文数据实体
			PublishBean bean=new PublishBean();
			bean.setToken(token);
			bean.setCharge(charge);
			bean.setContent(content);
			bean.setBitFiles(photoPaths);
			//3 发表图文请求
			requestHelper.publish(url, bean);
			// The loading view is hidden again in requestComplete or requestError.
			waitingView.showLoading();
		}
	}
	private void addPhoto(){
		photoCount ++;
		// Hands photoPaths to the adapter after every addition so the grid shows the new image.
		photoAdapter.setData(photoPaths);
		photoCountText.setText("已选" + photoCount + "张照片");
	}
	
	@OnClick({ R.id.btn_photo})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo:
			// 添加图片
			if (photoCount == 8) {
				ToastUtil.show2(this, "最多可以选择9张相片");
				return;
			}
			requestHelper.openShareDialog(actionBar);
			// 关闭键盘
			WindowUils.closeInputMethod(getApplicationContext(),this);
			break;

		}
	}
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_publish);
		// Registered here so that onEvent receives the dialog's choice. It is unregistered in
		// onDestroy.
		EventBus.getDefault().register(this);
		// 注解view
		ViewUtils.inject(this);
		// 取出传递过来的token
		token = getIntent().getStringExtra("token");
		//  实例化动态图文请求器
		requestHelper = new PublishPresenter(this, this);
		actionBar.setTab(48);
		actionBar.setListener(this);

		photoPaths = new ArrayList<String>();
		photoAdapter = new ImageUrlAdapter(this, new ArrayList<String>(),
				R.layout.item_activity_photo_grid);
		photoGrid.setAdapter(photoAdapter);
	}
	/**
	 * 初始化监听
	 */
	@Override
	public void initListener() {
		// 选择类型
		typeGroup.setOnCheckedChangeListener(new PublishTypeCheckedListener(this));
	}
	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.main_text_left) {
			finish();
		}
		
		if (event.v.getId() == R.id.main_text_right) {
			publish();
			 //关闭键盘
			WindowUils.closeInputMethod(getApplicationContext(),this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		/** 本地图片发表 */
		case RESULTCODE_PHOTO:
			// The gallery branch checks only that data is present, not resultCode.
			if (data != null) {
				// 获取图片url
				photoPaths.add(data.getData().toString());
				addPhoto();
			}
			break;
		/** 拍一张发表 */
		case RESULTCODE_TAKE_PHOTO:
			if (resultCode == Activity.RESULT_OK) {
				// This call gets the same photoCount that was passed to captureImage, because
				// addPhoto increments it only afterwards. With two photos already added, both
				// calls see 2.
				Uri uri = requestHelper.getTempImageUri(data, photoCount);
				photoPaths.add(uri.toString());
				addPhoto();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any upload in progress is cancelled before the EventBus registration is dropped.
		requestHelper.cancelUpload();
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * btn_photo opens the gallery. Any other source view opens the camera.
	 */
	public void onEvent(EventPhoto2MeBean event) {
		if (event.v.getId() == R.id.btn_photo) {
			// 选择图片
			requestHelper.pickImage( RESULTCODE_PHOTO);
		} else {
			// 照相
			requestHelper.captureImage(RESULTCODE_TAKE_PHOTO, photoCount);
		}
	}
	
	
	@Override
	public void requestComplete(String result) {
		waitingView.hideLoading();
		// A result of "1" returns 200 to the caller and "0" shows a failure toast. Any other value
		// only hides the loading view.
		if ("1".equals(result)) {
			setResult(200);
			finish();
		}
		if ("0".equals(result)) {
			ToastUtil.show2(this, "发表图文失败");
			return;
		}
		
	}
	@Override
	public void requestData() {
	
	}
	@Override
	public void requestError(String message) {
		waitingView.hideLoading();
		// The loading view is hidden first, so the screen can be used again after a network
		// failure.
		ToastUtil.show2(this, "糟糕..网络不给力啊");
	}

}
