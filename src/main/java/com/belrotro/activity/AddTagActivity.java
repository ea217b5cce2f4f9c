/*
 * Shows a fixed set of tag chips, lets the user pick up to five, and on save hands the picked
 * names back to the caller as one comma-joined string. initContentView injects the views and then
 * calls showTags, which builds the chips once. onClick keeps each chip's selected state,
 * selectedTags and selectedCount in step. onActionClick either closes the screen or turns
 * selectedTags into the result.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**选择标签的activity，最多选择5个*/
public class AddTagActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener {

	/**
	 * Built once in showTags; tagViews holds every chip, selectedTags only the chosen
	 * names, in click order.
	 */
	private List<TextView> tagViews;
	private List<String> selectedTags;
	/**
	 * Result string built on save; it is empty when nothing is chosen.
	 */
	private String tagsText="";
	private String[] tagNames = { "股票", "炒股", "技术分析", "操盘", "个股", "证券分析",
			"收盘总结"};
	/**
	 * Kept equal to selectedTags.size(); the limit of five is checked against this counter.
	 */
	private int selectedCount = 0;
	@ViewInject(R.id.actionbarView)
	private ActionbarView actionbarView;
	@ViewInject(R.id.selectedTags_FLayout)
	private FlowLayout flowLayout;

	/**
	 * Builds one tag chip per entry of tagNames into flowLayout, so it must
	 * run after ViewUtils.inject.
	 */
	private void showTags() {
		tagViews = new ArrayList<TextView>();
		selectedTags = new ArrayList<String>();
		for (int i = 0; i < tagNames.length; i++) {
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView tv = (TextView) View.inflate(this,
					R.layout.tag_button_addarticle, null);
			// 给TextView设置右边和上边的间距
			params.rightMargin = params.topMargin = WindowUils.dip2px(
					AddTagActivity.this, 10.0F);
			tv.setLayoutParams(params);
			tv.setText(tagNames[i]);
			// The tag carries the name, so onClick can look it up without reading the displayed
			// text.
			tv.setTag(tagNames[i]);
			tv.setOnClickListener(this);
			tagViews.add(tv);
			flowLayout.addView(tv);
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_add_tag);
		ViewUtils.inject(this);
		actionbarView.setTab(36);
		actionbarView.setListener(this);
		showTags();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void requestData() {
	}

	@Override
	public void onClick(View v) {
		TextView tv = (TextView) v;
		String tagname = (String) tv.getTag();
		// A click on a selected chip always deselects it, so the user can free a slot again once
		// the limit is reached.
		if (tv.isSelected()) {
			tv.setSelected(false);
			selectedTags.remove(tagname);
			selectedCount--;
		} else {
			// Once five are chosen, a click on an unselected chip changes nothing.
			if (selectedCount != 5) {
				tv.setSelected(true);
				selectedTags.add(tagname);
				selectedCount++;
			}
		}
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		// 点击了返回
		if (event.v.getId() == R.id.main_imgview_back) {
			finish();
		}
		// 点击了保存
		if (event.v.getId() == R.id.main_text_right) {
			if(selectedTags.size()!=0){
				// Joins in click order: for 股票 then 操盘 the loop gives "股票,操盘," and the substring
				// drops the last comma to give "股票,操盘".
				for(String temp: selectedTags){
					tagsText += temp + ",";
				}
				tagsText = tagsText.substring(0,tagsText.length()-1);
			}else{
				tagsText = "";
			}
			Intent mIntent = new Intent();
			mIntent.putExtra("data", tagsText);
			// 设置结果，并进行传送
			this.setResult(4, mIntent);
			this.finish();
		}
	}

}
