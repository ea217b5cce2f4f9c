/*
 * Shows one of three bundled text agreements, chosen by the int "tag" extra, or an about page with
 * the close image visible. initContentView picks the action-bar title and the asset file for the
 * tag, then reads the file line by line into contentText. initListener attaches the close handler
 * to the image. A tag matching no constant, including the default -1, loads no text and leaves the
 * view as laid out.
 */
package com.belrotro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 协议展示界面
 * 
 */
public class ProtocolActivity extends BaseActivity implements ActionBarClickListener{
	
	/**
	 * These are the values of the "tag" extra. ABOUT_ME is the only one that loads no asset.
	 */
	public static final int ABOUT_ME = 3;
	public static final int REGISTER_PROTOCOL = 0;
	public static final int TAKEMOENY_PROTOCOL = 2;
	public static final int TEACHER_PROTOCOL = 1;

	@ViewInject(R.id.actionbar_protocol)
	private ActionbarView actionBar;
	@ViewInject(R.id.tv_protocol)
	private TextView contentText;
	@ViewInject(R.id.img_close)
	private ImageView agreeImage;

	

	@Override
	public void initListener() {
		agreeImage.setOnClickListener(new ProtocolCloseClickListener(this));
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		
		if(event.v.getId()==R.id.main_imgview_back){
			finish();
		}
		
	}

	@Override
	public void initContentView() {

		setContentView(R.layout.activity_protocol);
		// view注解绑定
		ViewUtils.inject(this);
		
		actionBar.setListener(this);
		// 取出传递过来的tag
		int tag = getIntent().getIntExtra("tag", -1);
		// Stays null when the tag names no agreement or the asset fails to open, which skips the
		// reading block below.
		InputStream is = null;
		if (tag == REGISTER_PROTOCOL) {
			 //注册协议
			actionBar.setTab(57);
			try {
				is = this.getResources().getAssets()
						.open("register_protocol.txt");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (tag == TEACHER_PROTOCOL) {
			actionBar.setTab(56);
			try {
				is = this.getResources().getAssets().open("teacher_protocol.txt");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (tag == TAKEMOENY_PROTOCOL) {
			actionBar.setTab(64);
			try {
				is = this.getResources().getAssets().open("takeMoneyInfo.txt");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (is != null) {
			// InputStreamReader uses the platform default charset, which is UTF-8 on Android, so
			// the assets are decoded as UTF-8.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer();
			String str = null;
			try {
				// readLine strips line endings, so each line is re-terminated with "\n" to keep
				// the file's line breaks in the view.
				while ((str = br.readLine()) != null) {
					sb.append(str);
					sb.append("\n");
				}
				is.close();
				br.close();
				contentText.setText(sb.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The about page shows agreeImage, which carries the close listener set in initListener.
		// For the other tags, its visibility comes from the layout.
		if(tag==ABOUT_ME){
			actionBar.setTab(65);
			agreeImage.setVisibility(View.VISIBLE);
	}
		
}

	@Override
	public void requestData() {

		
	}

}
