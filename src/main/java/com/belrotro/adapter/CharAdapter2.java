/*
 * Renders feed posts: author, date, like and comment counts, text, a picture grid, and, for paid
 * posts, an inline icon and a subscribe button. Tapping the like count stores the tapped view and
 * post id in zanView and zanId, then sends a like request through ZanPresenter, which receives
 * this adapter as its LoadCallback. When onLoadFinish is called, it raises that post's stored
 * count, and raises the shown count too if the view still shows that post. Buy taps go to the
 * CharBeanListener set through setListener. Name and avatar taps open TeacherHomeActivity.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.CharBean.ImgBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class CharAdapter2 extends BaseListAdapter<CharBean> implements
		View.OnClickListener, LoadCallback {
	private ImageLoader imageLoader;
	/**
	 * Width available to the picture grid: the screen dimension from WindowUils.getScreenSize
	 * minus 20dp. ImageGridAdapter divides it by three for each cell.
	 */
	private int width;
	private CharBeanListener listener;
	/**
	 * The last like view tapped. Only one pending like is tracked, so a second tap before
	 * onLoadFinish overwrites both this field and zanId.
	 */
	private TextView zanView;
	/** The id of the post most recently liked. */
	private String zanId;
	/**
	 * Compared with each post's id in convert; when they match, a paid post shows its full text
	 * without the buy button.
	 */
	private String currentId;
	private ZanPresenter helper;

	public CharAdapter2(Context context, List<CharBean> list,
			String currentId2, int layoutId, ImageLoader imageLoader) {
		super(context, list, layoutId);

		width = WindowUils.getScreenSize(1, getContext())
				- WindowUils.dip2px(context, 20);
		this.currentId = currentId2;
		this.imageLoader = imageLoader;

		// The presenter receives this adapter as its callback, which is how onLoadFinish and
		// onLoadError get called.
		helper = new ZanPresenter(this, getContext());

	}

	@Override
	public void convert(ListViewHolder helper, CharBean entity) {
		TextView nameText = helper.findView(R.id.char_item_name);
		TextView dateText = helper.findView(R.id.char_item_date);
		TextView contentText = helper.findView(R.id.char_item_content);
		TextView zanCountText = helper.findView(R.id.char_item_zan);
		TextView shareText = helper.findView(R.id.char_item_share);

		TextView buyText = helper.findView(R.id.char_item_buy);
		NoScrollGridView imgGrid = helper.findView(R.id.char_item_grid);
		RoundImageView imgTx = helper.findView(R.id.char_item_img);

		// set tag
		zanCountText.setTag(entity.getId());
		// Besides the post id on the like count, the name and avatar carry the author id for the
		// profile screen, and the buy button carries the whole bean; onClick reads all of these
		// back.
		nameText.setTag(entity.getC_id());
		imgTx.setTag(entity.getC_id());
		buyText.setTag(entity);

		// set listener
		buyText.setOnClickListener(this);
		nameText.setOnClickListener(this);
		imgTx.setOnClickListener(this);
		shareText.setOnClickListener(this);
		zanCountText.setOnClickListener(this);

		// The grid itself is made non-clickable and disabled; picture taps are handled by the
		// listener each cell sets in ImageGridAdapter.
		imgGrid.setClickable(false);
		imgGrid.setPressed(false);
		imgGrid.setEnabled(false);

		String date = entity.getD();
		String name = entity.getC_name();
		String zanCount = entity.getZan();
		String content = entity.getContent();
		String shareCount = entity.getC_comment();

		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		}

		if (!TextUtils.isEmpty(date)) {
			dateText.setText(date);
		}

		if (!TextUtils.isEmpty(zanCount)) {
			zanCountText.setText(zanCount);
		} else {
			zanCountText.setText("0");
		}

		if (!TextUtils.isEmpty(shareCount)) {
			shareText.setText(shareCount);
		}

		if (!TextUtils.isEmpty(content)) {
			// Text over 90 characters is cut to 90 plus an ellipsis, so 120 characters become 93.
			// Only the free branch below uses this shortened text.
			if (content.length() > 90) {
				content = content.substring(0, 90) + "...";
			}
			contentText.setVisibility(View.VISIBLE);
		} else {
			contentText.setVisibility(View.GONE);
		}

		// The charge value picks the text form. A value other than "0" or "1" sets neither the
		// text nor the buy button's visibility.
		if ("0".equals(entity.getCharge())) {
			// 0:免费
			contentText.setText(content);
			buyText.setVisibility(View.GONE);
		} else if ("1".equals(entity.getCharge())) {
			// 1:收费
			String mark = "[shoufei] ";
			// The paid text is built from the full content, not the shortened one, with the marker
			// prefixed so the icon span has characters to cover.
			SpannableString sp = new SpannableString(mark + entity.getContent());
			Drawable drawable = getContext().getResources().getDrawable(
					R.drawable.png_shoufei);
			// ImageSpan draws the drawable within its bounds, so the bounds are set to the
			// drawable's intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

			// the icon replaces the marker without its trailing space
			int start = 0;
			int end = "[shoufei]".length();
			sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			contentText.setText(sp);

			String ispay = entity.getIspay();
			// A post whose id equals currentId, or one whose ispay is "0", keeps its text.
			// Otherwise the text becomes a fixed notice, the buy button appears and the grid is
			// hidden.
			if (entity.getId().equals(currentId)) {
				buyText.setVisibility(View.GONE);
			} else {
				if ("0".equals(ispay)) {
					buyText.setVisibility(View.GONE);
				} else {
					contentText.setText("此图文需要订阅讲师才能看到哦");
					buyText.setVisibility(View.VISIBLE);
					imgGrid.setVisibility(View.GONE);
				}
			}

		}

		List<ImgBean> imgs = entity.getImglist();
		// a locked post keeps its pictures hidden (the subscribe button is shown)
		if (imgs != null && buyText.getVisibility() != View.VISIBLE) {
			if (imgs.size() == 0) {
				imgGrid.setVisibility(View.GONE);
			} else {
				imgGrid.setVisibility(View.VISIBLE);
				ImageGridAdapter adapter = new ImageGridAdapter(getContext(),
						imgs, R.layout.item_img_layout, width, imageLoader);

				imgGrid.setAdapter(adapter);
			}
		} else {
			imgGrid.setVisibility(View.GONE);
		}

		imageLoader.displayImage("http://www.video-school.example"
				+ entity.getC_logo(), imgTx, ImageOptions.avatarOptions());

	}

	public void setListener(CharBeanListener listener) {
		this.listener = listener;
	}

	/**
	 * Failures of the like request leave counts and views unchanged.
	 */
	@Override
	public void onLoadError(String result) {
	}

	/**
	 * Every post whose id equals zanId gets its stored count raised by one: "5" becomes "6", and
	 * an empty or null count becomes "1".
	 */
	@Override
	public void onLoadFinish() {
		// 更新数据

		List<CharBean> data = getData();
		for (CharBean b : data) {
			if (zanId != null && zanId.equals(b.getId())) {
				String count = b.getZan();
				int currCount = (TextUtils.isEmpty(count) ? 0 : Integer
						.valueOf(count)) + 1;
				b.setZan(currCount + "");
				// The view is updated only while it still shows this post.
				if (zanView != null && zanId.equals(zanView.getTag())) {
					zanView.setText(currCount + "");
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; each tag read below was set in convert.
		switch (v.getId()) {
		case R.id.char_item_zan:
			zanView = (TextView) v;
			String id = (String) v.getTag();
			zanId = id;

			String url = String.format(
					"http://www.video-school.example/app/app_api/zc?id=%s&type=1", id);
			// The request address embeds the post id, and the id is also passed separately to the
			// presenter.
			helper.addZan(url, id);
			break;

		case R.id.char_item_buy:
			CharBean bean = (CharBean) v.getTag();
			if (listener != null) {
				listener.onCharSelected(bean);
			}
			break;
		case R.id.char_item_img:
		case R.id.char_item_name:
			Intent intent = new Intent(getContext(), TeacherHomeActivity.class);
			String id2 = (String) v.getTag();
			intent.putExtra("id", id2);
			getContext().startActivity(intent);
			break;

		default:
			break;
		}

	}

}
