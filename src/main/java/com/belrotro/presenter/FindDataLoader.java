/*
 * Feeds a FindView with ads, lives, teachers, demands, chars and messages, and checks the app
 * version. Each load method sends one GET through MyApplication.StringRequest with a listener
 * pair, and those listeners call back into the parse methods here and then into the
 * package-private callback. Every parse method reads the data array and lets Gson map it through a
 * TypeToken subclass. They differ on failure: some return null and others an empty list, which
 * decides whether a listener skips the reply or shows it as empty.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.DemandBean;
import com.belrotro.bean.FindAdBean;
import com.belrotro.bean.FindLiveBean;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.bean.MessageBean;
import com.belrotro.inteface.FindView;
import com.belrotro.inteface.VersionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindDataLoader extends ActivityHelper {
	/**
	 * Read directly by the listener classes in this package to push results to the view.
	 */
	FindView callback;

	public FindDataLoader(Activity context, FindView findView) {
		super(context);
		this.callback = findView;
	}

	/**
	 * Only JSONException is caught, so a Gson mapping error is thrown on to the listener; a
	 * missing data array gives null.
	 */
	final List<FindAdBean> parseAds(String response) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		List ad = null;
		try {
			JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
			ad = (List) gson.fromJson(jsonArray.toString(), new AdsTypeToken(this).getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * Returns null on any exception, and TeachersResponseListener then shows nothing.
	 */
	final List<FindTeacherBean> parseTeachers(String s) {
		List teachers = null;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
			teachers = (List) gson.fromJson(jsonArray.toString(), new TeachersTypeToken(
					this).getType());
			return teachers;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teachers;
	}

	/**
	 * On any exception this returns an empty list rather than null, so a failed parse looks like
	 * an empty result.
	 */
	final List<FindLiveBean> parseLives(String s) {
		List lives = null;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
			lives = (List) gson.fromJson(jsonArray.toString(), new LivesTypeToken(this).getType());
			return lives;
		} catch (Exception e) {
			e.printStackTrace();
			lives = new ArrayList();
		}
		return lives;
	}

	/**
	 * Like parseLives, a failure gives an empty list instead of null.
	 */
	final List<DemandBean> parseDemands(String s) {
		List demands = null;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
			demands = (List) gson.fromJson(jsonArray.toString(), new FindDemandsTypeToken(
					this).getType());
			return demands;
		} catch (Exception e) {
			e.printStackTrace();
			demands = new ArrayList();
		}
		return demands;
	}

	/**
	 * Returns null on any exception, which CharsResponseListener takes as nothing to show.
	 */
	final List<CharBean> parseChars(String s) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		List characters = null;
		try {
			JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
			characters = (List) gson.fromJson(jsonArray.toString(), new CharsTypeToken(this)
					.getType());
			return characters;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return characters;
	}

	/**
	 * Returns the concrete ArrayList so that MessagesResponseListener can check its size; it
	 * returns null on any exception.
	 */
	final ArrayList<MessageBean> parseMessages(String s) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		ArrayList messages = null;
		try {
			JSONArray jsonArray = new JSONObject(s).getJSONArray("data");
			messages = (ArrayList) gson.fromJson(jsonArray.toString(),
					new MessagesTypeToken(this).getType());
			return messages;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}

	public void loadMessages(String url) {
		// Failures of this request are ignored by NoOpErrorListener.
		MyApplication.StringRequest(url, new MessagesResponseListener(this),
				new NoOpErrorListener(this));
	}

	public void checkVersion(String url, VersionCallback versionCallback) {
		// The VersionCallback is carried by the listener, not stored on this loader, so each call
		// can pass its own.
		MyApplication.StringRequest(url,
				new VersionResponseListener(this, versionCallback),
				new ToastErrorListener(this));
	}

	public void loadAds(String url) {
		MyApplication.StringRequest(url, new ListResponseListener2(this),
				new ListErrorListener2(this));
	}

	public void loadLives(String url) {
		MyApplication.StringRequest(url, new SecondListResponseListener(this),
				new SecondListErrorListener(this));
	}

	public void loadTeachers(String url) {
		MyApplication.StringRequest(url, new ThirdListResponseListener(this),
				new ThirdListErrorListener(this));
	}

	public void loadDemands(String url) {
		MyApplication.StringRequest(url, new FourthListResponseListener(this),
				new FindErrorListener(this));
	}

	public void loadTeachersPage(String url) {
		// Replies here go through CharsResponseListener, so they end in showChars.
		MyApplication.StringRequest(url, new CharsResponseListener(this),
				new FindErrorListener2(this));
	}

	public void loadChars(String url) {
		// Replies here go through TeachersResponseListener, so they end in showRecommendTeachers.
		MyApplication.StringRequest(url, new TeachersResponseListener(this),
				new FindErrorListener3(this));
	}
}
