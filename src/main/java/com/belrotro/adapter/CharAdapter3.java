/*
 * Binds each CharBean into a list row with its date, like count, comment count, text and image
 * grid, and decides from the bean's charge, ispay and c_id values whether the post is shown or
 * locked behind the pay button. Tapping the like count stores the tapped view and post id in
 * zanView and zanId, then asks ZanPresenter to send the like. onLoadFinish, the LoadCallback
 * method this adapter gives the presenter, then raises the count in the matching bean and also in
 * the view if that view still shows the post. Tapping the pay button passes the row's bean to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtaro.imagedemo.NoScrollGridView;
import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.CharBean.ImgBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.utils.WindowUils;

import java.util.List;

public class CharAdapter3 extends BaseListAdapter<CharBean> implements
		View.OnClickListener, LoadCallback {

	/**
	 * Width in pixels handed to each ImageGridAdapter: the value from WindowUils.getScreenSize(1,
	 * ...) less 20dp.
	 */
	private int itemWidth;

	/**
	 * The like-count view tapped most recently; onLoadFinish writes to it only while its tag still
	 * equals zanId.
	 */
	private TextView zanView;

	/** The id of the post most recently liked. */
	private String zanId;

	private String chargeId;

	/**
	 * Receives the bean of a tapped pay button; while it is null, pay taps do nothing.
	 */
	private OnItemClickListener listener;

	/**
	 * Created with this adapter as its LoadCallback, so like results arrive in onLoadFinish and
	 * onLoadError.
	 */
	private ZanPresenter presenter;

	private ImageLoader imageLoader;

	/**
	 * 
	 * @param context
	 * @param data
	 *            列表数据集
	 * @param chargeId
	 *            收费报名标识，与条目的c_id相同时表示已报名，可为null
	 * @param layoutRes
	 *            布局
	 */
	public CharAdapter3(Context context, List<CharBean> data, String chargeId,
			int layoutRes, ImageLoader imageLoader) {
		super(context, data, layoutRes);

		// Computed once here, and the field is not reassigned anywhere else in this class.
		itemWidth = WindowUils.getScreenSize(1, getContext())
				- WindowUils.dip2px(context, 20);

		this.chargeId = chargeId;
		this.imageLoader = imageLoader;

		presenter = new ZanPresenter(this, getContext());
	}

	@Override
	public void convert(ListViewHolder holder, CharBean data) {
		TextView dateView = (TextView) holder.findView(R.id.char_date_view);
		TextView contentView = (TextView) holder
				.findView(R.id.char_content_view);
		TextView zanCountView = (TextView) holder
				.findView(R.id.char_zan_color_view);
		TextView commentView = (TextView) holder
				.findView(R.id.char_comment_view);
		TextView payView = (TextView) holder.findView(R.id.comment_pay_view);
		NoScrollGridView gridView = (NoScrollGridView) holder
				.findView(R.id.char_child_item);


		// The tag is the post id. onClick reads it to build the like request, and onLoadFinish
		// compares it with zanId to tell whether a reused view still shows the liked post.
		zanCountView.setTag(data.getId());

		// The whole bean is stored on the pay view so onClick can hand it to the listener without
		// looking up a position.
		payView.setTag(data);
		// set the click lisetner
		payView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		zanCountView.setOnClickListener(this);

		// The grid is made non-clickable, unpressed and disabled so it does not react to taps
		// itself.
		gridView.setClickable(false);
		gridView.setPressed(false);
		gridView.setEnabled(false);

		String date = data.getD();
		String zanCount = data.getZan();
		String content = data.getContent();
		// 数字评论数
		String comments = data.getC_comment();

		if (!TextUtils.isEmpty(date)) {
			dateView.setText(date);
		}
		// A missing like count shows as 0, which matches onLoadFinish treating an empty count as 0
		// before adding 1.
		if (!TextUtils.isEmpty(zanCount)) {
			zanCountView.setText(zanCount);
		} else {
			zanCountView.setText("0");
		}
		if (!TextUtils.isEmpty(comments)) {
			commentView.setText(comments);
		}

		if (TextUtils.isEmpty(content)) {
			contentView.setVisibility(View.GONE);
		} else {

			// 内容截取，大于90的话会被截取
			if (content.length() > 90) {
				// Example: a 100-char content becomes its first 90 chars plus "...", 93 chars in
				// all.
				content = content.substring(0, 90) + "...";
			}
			contentView.setVisibility(View.VISIBLE);
		}

		// 如果charge值为0，则不分情况直接显示
		if ("0".equals(data.getCharge())) {
			contentView.setText(content);
			payView.setVisibility(View.GONE);
		} else if ("1".equals(data.getCharge())) {
			// 如果charge值为1，则要区分是否已报名收费直播此直播间

			// 查看内容标识
			SpannableString spannableString = new SpannableString(
					"[shoufei] " + data.getContent());

			Drawable drawable = getContext().getResources().getDrawable(
					R.drawable.shoufeimark);

			// ImageSpan draws the drawable within its bounds, so without setBounds the mark would
			// have zero size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			// SPAN_EXCLUSIVE_INCLUSIVE: the span does not grow for text inserted at its start but
			// does grow for text inserted at its end.
			spannableString.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE), 0, "[shoufei]".length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			contentView.setText(spannableString);

			// 已报名或ispay为0时隐藏订阅按钮，否则提示订阅讲师
			String ispay = data.getIspay();
			// Order matters: a matching c_id hides the button even when ispay is not "0". Only
			// when neither check holds is the text replaced by the subscribe notice and the grid
			// hidden. getC_id() must be non-null here, or equals throws.
			if (data.getC_id().equals(chargeId)) {
				payView.setVisibility(View.GONE);
			} else if ("0".equals(ispay)) {
				payView.setVisibility(View.GONE);
			} else {
				if (chargeId == null) {
					contentView.setText("此图文需要订阅讲师才能看到哦");
					payView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				} else {
					contentView.setText("此图文需要订阅讲师才能看到哦");
					payView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			}

		}

		// This runs after the charge checks: a locked post keeps its grid hidden.
		List<ImgBean> imgBeans = data.getImglist();
		// A null list, an empty list or a visible pay button each hide the grid. Only a non-empty
		// list on an unlocked post gets a new ImageGridAdapter.
		if (imgBeans == null || payView.getVisibility() == View.VISIBLE) {
			gridView.setVisibility(View.GONE);
		} else {
			if (imgBeans.size() == 0) {// size为0时不显示
				gridView.setVisibility(View.GONE);
			} else {
				gridView.setVisibility(View.VISIBLE);
				// A new adapter is built on every bind, so a reused row never keeps another post's
				// images.
				gridView.setAdapter(new ImageGridAdapter(getContext(),
						imgBeans, R.layout.grid_item_image_normal, itemWidth,
						imageLoader));
			}
		}

	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * A failed like changes nothing: neither the bean nor the view is updated.
	 */
	@Override
	public void onLoadError(String errorMsg) {

	}

	/**
	 * Runs after a successful like. It adds 1 to the shown count and writes the total into the
	 * matching bean so a rebind keeps it. The bean's count must parse as an int when not empty.
	 */
	@Override
	public void onLoadFinish() {
		// 点赞成功，修改点赞数量的同时，需要把资源中的数据也修改
		List<CharBean> data = getData();
		// Every bean is checked, so if ids repeat, each matching bean gets the increment.
		for (CharBean charBean : data) {
			// Matches the bean whose id was stored when the like was tapped.
			if (zanId != null && zanId.equals(charBean.getId())) {
				String count = charBean.getZan();
				// Example: a stored count of "7" becomes 8 in both the bean and the view.
				int zanCount = (TextUtils.isEmpty(count) ? 0 : Integer
						.valueOf(count)) + 1;
				charBean.setZan(zanCount + "");
				// The view is updated only while it still shows this post.
				if (zanView != null && zanId.equals(zanView.getTag())) {
					zanView.setText(zanCount + "");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_pay_view:
			CharBean tag3 = (CharBean) v.getTag();
			if (listener != null) {
				listener.onItemClick2(tag3);
			}
			break;
		case R.id.char_zan_color_view:// 点赞数量
			// zanView and zanId hold a single tap; a later tap replaces both before its own
			// request is sent.
			zanView = (TextView) v;
			String id = (String) v.getTag();
			zanId = id;
			// The post id from the tag fills the id query parameter, with type fixed at 1; for
			// example, id 42 gives id=42&type=1.
			String zanUrl = String.format(
					"http://www.school.example/app/app_api/zc?id=%s&type=1",
					id);
			presenter.addZan(zanUrl, id);

			break;
		default:
			break;
		}
	}

}
