/*
 * Shows the intro tab under an on-demand video. It fills the title, lecturer, score, counts,
 * avatar and up to five domain tags from a Demand2Bean passed in the arguments. It then loads a
 * recommended-video list through DemandReplyLoader and binds that list together with the directory
 * list that came with the arguments. A click in either list starts DemandActivity with the chosen
 * video and finishes the current activity, and a click on the avatar opens the lecturer's home
 * page. initArguments must run before initListeners and requestData, which both read demandBean,
 * and the directory adapter is created only once recommendations arrive in showDemandReList.
 */
package com.belrotro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.adapter.DemandDiAdapter;
import com.belrotro.adapter.DemandReAdapter;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.DemandDiBean;
import com.belrotro.bean.DemandReBean;
import com.belrotro.inteface.DemandReView;
import com.belrotro.presenter.DemandReplyLoader;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ListViewByScroll;
import com.belrotro.widget.RoundImageView;

import java.util.List;

/**
 * @说明: 点播详情底下的 简介 推荐和目录
 */

public class DemandDetailFragment extends BaseFragment
		implements DemandReView, AdapterView.OnItemClickListener,com.belrotro.base.OnItemClickListener {

	// 继承自前一个界面传来的点播完整数据
	private Demand2Bean demandBean;
	// 点播简介
	@ViewInject(R.id.text_demand_intro)
	private TextView introText;
	// 点播标题
	@ViewInject(R.id.text_demand_head_title)
	private TextView titleText;
	// 讲师名称
	@ViewInject(R.id.text_demand_lecturer)
	private TextView lecturerText;
	// 视频个数
	@ViewInject(R.id.text_demand_video_count)
	private TextView videoCountText;
	// 评价分数
	@ViewInject(R.id.text_demand_score)
	private TextView scoreText;
	// 点播观看多少次人
	@ViewInject(R.id.text_demand_view_count)
	private TextView viewCountText;
	// 推荐可播放其他点播视频列表
	@ViewInject(R.id.rv_demand_recommend)
	private RecyclerView recommendRecycler;
	// 多个点播组成的列表（目录）
	@ViewInject(R.id.lv_demand_directory)
	private ListViewByScroll directoryView;
	// 老师头像
	@ViewInject(R.id.img_demand_teacher_head)
	private RoundImageView teacherAvatar;
	// 点播领域
	@ViewInject(R.id.layout_demand_domain_tags)
	private LinearLayout domainTagsLayout;

	// 列表数据
	private List<DemandReBean> recommendList;
	// 目录数据
	private List<DemandDiBean> directoryData;
	// 加载推荐
	private DemandReplyLoader recommendLoader;
	// 适配器
	private DemandReAdapter recommendAdapter;
	private DemandDiAdapter directoryAdapter;

	/**
	 * Handles a directory click. The video id must be numeric or Integer.parseInt throws
	 * NumberFormatException.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String videoId = directoryData.get(position).getId();
		int ids = Integer.parseInt(videoId);
		Intent intent = new Intent(getActivity(), DemandActivity.class);
		// A one-entry directory sends that entry's own id with set "0". A longer directory sends
		// the set id with set "2" plus the clicked position, so the target screen can open the set
		// at that entry.
		if (directoryData.size() == 1) {
			intent.putExtra("videoId", ids);
			intent.putExtra("set","0");
		} else {
			intent.putExtra("set", "2");
			intent.putExtra("videoId", Integer.valueOf(demandBean.getSetId()));
			intent.putExtra("position", position);
		}
		startActivity(intent);
		getActivity().finish();
	}

	/**
	 * Handles a recommendation click and forwards the item's id, cover image URL and set type as
	 * the server gave them.
	 */
	@Override
	public void onItemClick(View view, int position) {
		String videoId = recommendList.get(position).getId();
		String imageUrl = recommendList.get(position).getVideo_img();
		String set_type = recommendList.get(position).getSet_type();
		int ids = Integer.parseInt(videoId);
		Intent intent = new Intent(getActivity(), DemandActivity.class);
		intent.putExtra("videoId", ids);
		intent.putExtra("img", imageUrl);
		intent.putExtra("set", set_type);
		startActivity(intent);
		getActivity().finish();

	}


	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View rootView = View.inflate(getActivity(), R.layout.fragment_demand_intro, null);
		ViewUtils.inject(this, rootView);
		// The loader reports back through the DemandReView methods on this fragment, which include
		// showDemandReList.
		recommendLoader = new DemandReplyLoader(getActivity(), this);
		return rootView;
	}

	@Override
	protected void initViews() {
		directoryView.setOnItemClickListener(this);
	}

	@Override
	protected void initListeners() {
		// Recommendations scroll horizontally. The manager must be set before an adapter is
		// attached in setupAdapters.
		recommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		fillDemandInfo();
	}

	@Override
	protected void initArguments(Bundle bundle) {
		// The keys "data" and "dirData" must match the ones the caller put in the bundle. The
		// directory list is cast unchecked.
		demandBean = (Demand2Bean)bundle.getSerializable("data");
		directoryData = (List<DemandDiBean>)bundle.getSerializable("dirData");
	}

	@Override
	public void requestData() {
		// Asks for videos recommended for the current demand id, so demandBean must already be set
		// from the arguments.
		String reUrl = String.format("http://www.edu-platform.example/app/app_api/getrecommvideo?id=%s", demandBean.getId());
		recommendLoader.loadReplies(reUrl);
	}

	@Override
	public void requestComplete(Object data) {
		showRecommend((DemandReBean)data);
	}

	@Override
	public void requestError(String error) {
	}

	@Override
	public void showDemandReList(List<DemandReBean> beans) {
		// Stores the list that recommendation clicks index into, so the positions in onItemClick
		// match this list.
		recommendList = beans;
		setupAdapters();
		introText.setFocusable(true);
		introText.setFocusableInTouchMode(true);
		introText.requestFocus();
	}

	public void showRecommend(DemandReBean bean) {

	}

	private void setupAdapters() {
		recommendAdapter = new DemandReAdapter(getActivity(), recommendList, R.layout.item_demand_recommend);
		recommendRecycler.setAdapter(recommendAdapter);
		recommendAdapter.setOnItemClickListener(this);
		// The directory adapter also gets the demand's head title along with the list from the
		// arguments.
		directoryAdapter = new DemandDiAdapter(getActivity(), directoryData, R.layout.item_demand_detail_list,demandBean.getHead_title());
		directoryView.setAdapter(directoryAdapter);
	}

	/**
	 * Leaves every view untouched if no bean was passed. Null view, score and video counts show as
	 * "0".
	 */
	private void fillDemandInfo() {
		if (demandBean != null) {
			String viewCount = demandBean.getC_view();
			if (viewCount == null) {
				viewCount = "0";
			}
			String otherCount = demandBean.getScore();
			if (otherCount == null) {
				otherCount = "0";
			}
			String videoCount = demandBean.getC_video();
			if(videoCount==null){
				videoCount = "0";
			}
			String introContent = demandBean.getIntro();
			String headTitle = demandBean.getHead_title();
			introText.setText(introContent);
			titleText.setText(headTitle);
			lecturerText.setText(demandBean.getLect_name());
			scoreText.setText(otherCount);
			videoCountText.setText(videoCount);
			// A view count of "120" is shown as "120人围观".
			viewCountText.setText(viewCount + "人围观");
			// The icon field is treated as a path relative to the site root and joined onto the
			// host.
			String avatarUrl = "http://www.edu-platform.example"+demandBean.getIcon();
			ImageLoader.getInstance().displayImage(avatarUrl, teacherAvatar, ImageOptions.avatarOptions());
			if (demandBean.getDomain()!= null) {
				// Splits the comma-separated domains; "a,b,c,d,e,f" adds tags for a to e only.
				String[] domainArray = demandBean.getDomain().split(",");
				for (int i = 0; i < domainArray.length; i++) {
					final int MAX_DOMAINS = 5;
					if (i < MAX_DOMAINS) {
						domainTagsLayout.addView(initDomainTag(domainArray[i]));
					}
				}
			}

		}
	}

	private TextView initDomainTag(String domain) {
		return initDomainTag(getActivity(), domain);
	}

	/** A lecturer's domain as a tag; the live room's details page shows the same tags. */
	static TextView initDomainTag(Context context, String domain) {
		TextView textView = (TextView) View.inflate(context, R.layout.item_domain_info, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each tag gets 5dp of top and right margin, converted to pixels for the device density,
		// so tags sit apart in the row.
		int dp5 = WindowUils.dip2px(context, 5);
		params.setMargins(0, dp5, dp5, 0);
		textView.setLayoutParams(params);
		textView.setText(domain);
		return textView;
	}

	/**
	 * Both bound ids go to the same branch, which opens TeacherHomeActivity with the lecturer id
	 * from demandBean.
	 */
	@OnClick({R.id.img_demand_teacher_head, 2131427972})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_demand_teacher_head:
			case 2131427972:
				Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
				intent.putExtra("id",demandBean.getLect_id());
				startActivity(intent);
			default:
				break;
		}
	}
}
