/*
 * Fills the detail views from the Live2VideoBean passed under "data" and makes no network request,
 * since requestData is empty. All filling happens in initListeners and is skipped entirely when
 * liveBean is null. Tapping the avatar opens TeacherHomeActivity for the lecturer.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.Live2VideoBean;
import com.belrotro.bean.StaticUrl;
import com.belrotro.utils.ImageOptions;

/**
 * @说明: 直播间的 简介 页，显示直播和讲师的信息
 */
public class LiveDetailFragment extends BaseFragment {

	// 直播间传来的直播数据
	private Live2VideoBean liveBean;
	// 直播标题
	@ViewInject(R.id.live_detail_title)
	private TextView titleText;
	// 讲师名称
	@ViewInject(R.id.live_detail_lecturer)
	private TextView lecturerText;
	// 讲师头像
	@ViewInject(R.id.live_detail_teacher_head)
	private ImageView teacherAvatar;
	// 视频个数
	@ViewInject(R.id.live_detail_video_count)
	private TextView videoCountText;
	// 评价分数
	@ViewInject(R.id.live_detail_score)
	private TextView scoreText;
	// 围观人数
	@ViewInject(R.id.live_detail_view_count)
	private TextView viewCountText;
	// 直播简介
	@ViewInject(R.id.live_detail_intro)
	private TextView introText;
	// 讲师领域
	@ViewInject(R.id.live_detail_domain_tags)
	private LinearLayout domainTagsLayout;

	@Override
	protected void initArguments(Bundle bundle) {
		if (bundle != null) {
			// Without a bundle, liveBean stays null and the views keep their layout defaults.
			liveBean = (Live2VideoBean) bundle.getSerializable("data");
		}
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = View.inflate(getActivity(), R.layout.fragment_live_detail, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
		if (liveBean != null) {
			titleText.setText(liveBean.getHead_title());
			lecturerText.setText(liveBean.getLecturer_name());
			introText.setText(liveBean.getIntro());
			// Only null falls back to "0". An empty string is shown as it is.
			videoCountText.setText(liveBean.getC_video() == null ? "0" : liveBean.getC_video());
			scoreText.setText(liveBean.getScore() == null ? "0" : liveBean.getScore());
			// Example: a c_view of "35" shows "35人围观", and null shows "0人围观".
			viewCountText.setText((liveBean.getC_view() == null ? "0" : liveBean.getC_view()) + "人围观");
			// getIcon() is a path relative to publicUrl and is joined to it by simple
			// concatenation.
			ImageLoader.getInstance().displayImage(StaticUrl.publicUrl + liveBean.getIcon(), teacherAvatar, ImageOptions.avatarOptions());
			if (!TextUtils.isEmpty(liveBean.getDomain())) {
				// String.split drops trailing empty strings but keeps ones in the middle, so
				// "a,,b" gives three tags, one of them empty.
				String[] domains = liveBean.getDomain().split(",");
				// 最多显示5个领域
				for (int i = 0; i < domains.length && i < 5; i++) {
					// Tags are appended to the layout, so running this method twice would show
					// each domain twice.
					domainTagsLayout.addView(DemandDetailFragment.initDomainTag(getActivity(), domains[i]));
				}
			}
		}
	}

	@Override
	public void requestData() {
	}

	@OnClick(R.id.live_detail_teacher_head)
	public void onClick(View view) {
		if (liveBean != null) {
			Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
			// The lecturer id goes in the "id" extra, which TeacherHomeActivity reads.
			intent.putExtra("id", liveBean.getLecturer_id());
			startActivity(intent);
		}
	}
}
