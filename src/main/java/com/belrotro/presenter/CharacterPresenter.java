/*
 * Loads and parses the character list for a CharListView and starts the payment flow from a
 * fragment. loadCharacters and loadMoreCharacters send requests whose listeners read characterView
 * and call parseCharacters on the response.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.fragment.CharacterFragment;
import com.belrotro.inteface.CharListView;
import com.belrotro.utils.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharacterPresenter extends ActivityHelper {

	/**
	 * Package-private so the Char* listeners can reach the view.
	 */
	CharListView characterView ;
	
	public CharacterPresenter(Activity activity ,CharListView characterView) {
		super(activity);
		this.characterView = characterView;
	}
	
	/**
	 * With no logged-in user the login screen opens under request code 0. A user without profile
	 * info gets a toast. Otherwise PayLiveActivity opens with the bean's id and name under request
	 * code 1. Starting these from the fragment sends the results to it, and a null id does
	 * nothing.
	 */
	public void openPayLive(CharacterFragment fragment,CharBean bean){
		
		MyApplication application = (MyApplication) getActivity().getApplication();
		UserBean user = application.getUserBean();
		UserInfoBean uBean = application.getInfoBean();
		
		if(user == null){
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			fragment.startActivityForResult(intent, 0);
		}else if(uBean == null){
			ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
		}else if (bean.getC_id() != null) {
			String teachId = bean.getC_id();
			Intent intent = new Intent(getActivity(), PayLiveActivity.class);

			intent.putExtra("id", teachId);
			intent.putExtra("name", bean.getC_name());

			fragment.startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * 请求列表数据
	 * @param url
	 */
	public void loadCharacters(String url){
		MyApplication.StringRequest(url, new CharLoadListener(this),new CharLoadErrorListener(this));
	}
	
	/**
	 * 解析json数据
	 */
	public List<CharBean>parseCharacters(String json){
		// There is no empty check here: null input, invalid JSON or a missing "data" array all
		// throw inside the try and yield null.
		Gson gson = new Gson();
		List<CharBean>characters = null;
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray array = obj.getJSONArray("data");
			String str = array.toString();
			characters = gson.fromJson(str, new CharListTypeToken(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return characters;
	}
	
	public void loadMoreCharacters(String url){
		MyApplication.StringRequest(url, new CharMoreListener(this), new CallbackErrorListener(this));
	}
}
