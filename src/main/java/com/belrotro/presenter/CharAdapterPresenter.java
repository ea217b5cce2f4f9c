/*
 * Binds one teacher post into its list row and handles the taps on that row. It also loads and
 * parses a second list of ParticularBean records. bindItemView fills the texts, the image grid and
 * the avatar, tags the clickable views and registers this presenter as their click listener.
 * onClick later reads those tags to open either the payment flow or the teacher's home page, and
 * openPayLive checks the login state kept in MyApplication first. loadParticulars and
 * loadMoreParticulars send requests whose listeners call back into particularView, using
 * parseParticulars to turn the response into beans.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtaro.imagedemo.NoScrollGridView;
import com.belrotro.R;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.adapter.ImageGridAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.CharBean.ImgBean;
import com.belrotro.bean.ParticularBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.ParticularView;
import com.belrotro.inteface.PayCallback;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharAdapterPresenter extends StatusPresenter implements View.OnClickListener{

	/**
	 * Cell width for every ImageGridAdapter built in bindItemView: the value of getScreenSize(1,
	 * ...) minus dip2px(20).
	 */
	private int imageWidth;
	private ImageLoader imageLoader;
	private PayCallback payView;
	/**
	 * Package-private so the Particular* listeners in this package can report results to the view.
	 */
	ParticularView particularView;
	
	public CharAdapterPresenter(Activity activity,ParticularView particularView, PayCallback payView) {
		super(activity, particularView);
		this.particularView = particularView;
		this.payView = payView;
		imageWidth = WindowUils.getScreenSize(1, getActivity()) - WindowUils.dip2px(getActivity(), 20);
		
		imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * Three-way check. With no logged-in user the login screen opens under request code 0. A user
	 * without profile info only gets a toast asking to log in again. Otherwise PayLiveActivity
	 * opens with the teacher id and name under request code 1. A bean with a null id does nothing
	 * in that last case.
	 */
	public void openPayLive(CharBean bean){
		
		MyApplication application = (MyApplication) getActivity().getApplication();
		UserBean user = application.getUserBean();
		UserInfoBean uBean = application.getInfoBean();
		
		if(user == null){
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivityForResult(intent, 0);
		}else if(uBean == null){
			ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
		}else if (bean.getC_id() != null) {
			String teachId = bean.getC_id();
			Intent intent = new Intent(getActivity(), PayLiveActivity.class);

			intent.putExtra("id", teachId);
			intent.putExtra("name", bean.getC_name());

			getActivity().startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * Fills one row from bean. Fields that are empty leave the view's existing text as it is, and
	 * canSee only matters for paid posts (charge "1").
	 */
	public void bindItemView(CharBean bean ,View itemView , boolean canSee){
		
		TextView name = (TextView) itemView.findViewById(R.id.text_name);
		TextView date = (TextView) itemView.findViewById(R.id.text_time);
		TextView content = (TextView) itemView.findViewById(R.id.text_message);
		TextView zan = (TextView) itemView.findViewById(R.id.text_zan);
		TextView comment = (TextView) itemView.findViewById(R.id.text_comment);
		TextView payBtn = (TextView) itemView.findViewById(R.id.char_action);
		NoScrollGridView noscrollgridview = (NoScrollGridView) itemView.findViewById(R.id.noScrollgridview);
		RoundImageView avatar = (RoundImageView) itemView.findViewById(R.id.avatar);

		// Name, avatar, comment and pay button all go to onClick, which tells them apart by view
		// id and casts the tags set below, so the tag types must match those casts.
		name.setOnClickListener(this);
		avatar.setOnClickListener(this);
		comment.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		
		// The image grid is made non-interactive so it does not respond to touches on the images.
		noscrollgridview.setClickable(false);
		noscrollgridview.setPressed(false);
		noscrollgridview.setEnabled(false);
		
		// The pay button carries the whole bean for openPayLive, while name and avatar carry only
		// the teacher id string that onClick puts into the intent.
		payBtn.setTag(bean);
		zan.setTag(bean);
		name.setTag(bean.getC_id());
		avatar.setTag(bean.getC_id());
		
		String dateStr = bean.getD();
		String nameStr = bean.getC_name();
		String zanCountStr = bean.getZan();
		String messageStr = bean.getContent();
		String commentStr = bean.getC_comment();
		
		if(!TextUtils.isEmpty(nameStr)){
			name.setText(nameStr);
		}
		if(!TextUtils.isEmpty(dateStr)){
			date.setText(dateStr);
		}
		if(!TextUtils.isEmpty(zanCountStr)){
			zan.setText(zanCountStr);
		}
		if(!TextUtils.isEmpty(commentStr)){
			comment.setText(commentStr);
		}
		// The message view is hidden when there is no text; its text itself is set later by the
		// charge branch.
		if(TextUtils.isEmpty(messageStr)){
			content.setVisibility(View.GONE);
		}else{
			content.setVisibility(View.VISIBLE);
		}
		List<ImgBean>imgUrls = bean.getImglist();
		// The grid shows only for a non-null, non-empty image list, and a new adapter is created
		// on every bind.
		if(imgUrls!=null){
			if(imgUrls.size() != 0){
				noscrollgridview.setVisibility(View.VISIBLE);
				noscrollgridview.setAdapter(new ImageGridAdapter(getActivity(),imgUrls,R.layout.char_teacher_img_item,imageWidth,imageLoader));
			}else{
				noscrollgridview.setVisibility(View.GONE);
			}
		}else{
			noscrollgridview.setVisibility(View.GONE);
		}
		
		// Charge "0" shows the plain text. Charge "1" prefixes a placeholder and lays an image
		// span over its 9 characters (indices 0 to 9), so the icon replaces the placeholder and
		// the following space separates it from the message. Any other charge value leaves the
		// text as it was.
		if("0".equals(bean.getCharge())){
			content.setText(messageStr);
		}else if("1".equals(bean.getCharge())){
			SpannableString spanString = new SpannableString("[shoufei] " + bean.getContent());
			//获取图片的资源
			Resources res = getActivity().getResources();  
	        Drawable d = res.getDrawable(R.drawable.ic_pay_all);   
	        // An ImageSpan draws its drawable at the drawable's bounds, so the bounds are set to
	        // the intrinsic size before the span is built.
	        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());   
	        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);   
	        spanString.setSpan(span, 0,"[shoufei]".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        content.setText(spanString);
	        // Without access, the notice that the post needs a teacher subscription replaces the
	        // spanned text, the pay button is shown and the grid is hidden even when it has
	        // images.
	        if(!canSee){
	        	content.setText("此图文需要订阅讲师才能看到哦");
	        	payBtn.setVisibility(View.VISIBLE);
	        	noscrollgridview.setVisibility(View.GONE);
	        }else{
	        	payBtn.setVisibility(View.INVISIBLE);
	        }
		}
		// The avatar URL is a fixed host prefix joined with the bean's logo path.
		imageLoader.displayImage("http://www.learning-app.example" +bean.getC_logo(), avatar,ImageOptions.avatarOptions());
	}
	
	public void loadParticulars(String url){
		MyApplication.StringRequest(url, new ParticularLoadListener(this), new ParticularLoadErrorListener(this));
	}
	
	public void loadMoreParticulars(String url){
		MyApplication.StringRequest(url, new ParticularMoreListener(this), new ParticularMoreErrorListener(this));
	}
	
	/**
	 * Returns the response's "data" array as a list. Null or empty input returns null, and so does
	 * any exception, for example invalid JSON or a "data" member that is not an array such as
	 * {"data":{}}.
	 */
	public List<ParticularBean>parseParticulars(String json){
		 if(!TextUtils.isEmpty(json)){
			 try {
				JSONObject obj = new JSONObject(json);
				JSONArray array = obj.getJSONArray("data");
				Gson gson = new Gson();
				// The token subclass supplies the generic ArrayList<ParticularBean> type that Gson
				// needs.
				List<ParticularBean>characters = gson.fromJson(array.toString(), new ParticularListTypeToken(this).getType());
				return characters;
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 return null;
	}

	@Override
	public void onClick(View v) {
		// Only the pay button and the avatar/name cases act; clicks on the comment view fall to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.char_action:
			CharBean bean = (CharBean) v.getTag();
			openPayLive(bean);
			break;
		case R.id.avatar:
		case R.id.text_name:
			// Avatar and name share this case; their tag is the teacher id string set in
			// bindItemView.
			Intent skipInent = new Intent(getActivity(), TeacherHomeActivity.class);
			skipInent.putExtra("id", (String)v.getTag());
			getActivity().startActivity(skipInent);
			break;
		default:
			break;
		}
	}
}
