/*
 * Builds one row per CharBean article inside the injected container and sends taps on those rows
 * to the login, payment, teacher-home, like or detail screens. renderItems relies on the
 * container, image loader and item width that init sets up. It also stores the list and owner id,
 * which unlockItem and onLoadFinish later read and change. A like tap stores the tapped TextView
 * and passes a request to ZanPresenter. The presenter's onLoadFinish callback then raises that
 * view's count and the matching bean's count.
 */
package com.belrotro.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtaro.imagedemo.NoScrollGridView;
import com.belrotro.R;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.adapter.ImageGridAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseItemFindView;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.CharBean.ImgBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.eventBean.EventFindSwapLayoutBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 文章视图
 */
public class FindArticleView extends BaseItemFindView implements
		View.OnClickListener,LoadCallback {
	/**
	 * Rows are only ever appended here, so every re-render clears it first.
	 */
	@ViewInject(R.id.container)
	private LinearLayout container;
	/**
	 * Activities are started through this fragment, so their results go back to the fragment
	 * rather than to this view.
	 */
	private Fragment fragment;
	private View contentView;
	private int itemWidth;
	private ImageLoader imageLoader;
	/**
	 * Holds the like TextView that was tapped last; it is set in onClick and read in onLoadFinish,
	 * and stays null until the first like tap.
	 */
	private TextView zanView;
	private ZanPresenter presenter;
	/**
	 * Set by renderItems; unlockItem and onLoadFinish loop over it, so both need renderItems to
	 * have run first.
	 */
	private List<CharBean> charList;
	/**
	 * Each bean's getId is compared with this value; a match hides that row's pay button.
	 */
	private String ownerId;

	public FindArticleView(Context context,Fragment fragment) {
		super(context);
		this.fragment=fragment;
		layoutId=2;
		// Passing this view as the LoadCallback means the presenter reports its results through
		// onLoadFinish and onLoadError below.
		presenter=new ZanPresenter(FindArticleView.this,context);
	}

	//通知切换布局
	@OnClick(R.id.bt_more_article)
	public void OnClick(View view) {
		// The event carries the parent position inherited from the base class plus this view, so a
		// subscriber can tell which section asked for more.
		EventBus.getDefault().post(new EventFindSwapLayoutBean(onParentPosition, FindArticleView.this));
	}

	//解锁文章
	public void unlockItem(String cId) {
		// A null or empty id does nothing at all, not even a re-render.
		if (!TextUtils.isEmpty(cId)) {
			for (CharBean charBean : charList) {
				if (cId.equals(charBean.getC_id())) {
					// Every bean with a matching c_id is marked, not just the first; "0" is the
					// value renderItems treats as paid.
					charBean.setIspay("0");
				}
			}
			// renderItems only appends, so without this clear each unlock would duplicate every
			// row.
			container.removeAllViews();
			// cId is also passed as the owner id, so any bean whose getId equals cId also loses
			// its pay button.
			renderItems(charList, cId);
		}
	}

	//渲染视图
	public void renderItems(List<CharBean> charList, String channelId) {
		// Nothing is cleared here; refreshItems and unlockItem clear the container before calling
		// this.
		this.charList = charList;
		this.ownerId = channelId;
		for (int i = 0; i < charList.size(); i++) {
			// 根据列表设置文章视图
			CharBean charBean = charList.get(i);
			View view = View
					.inflate(getContext(), R.layout.one_listview2, null);
			// The row's tag is the whole bean, which the default branch of onClick reads to open
			// the detail screen.
			view.setTag(charBean);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			TextView timeView = (TextView) view.findViewById(R.id.time);
			TextView contentTextView = (TextView) view
					.findViewById(R.id.content);
			TextView zanText = (TextView) view.findViewById(R.id.zan);
			TextView plText = (TextView) view.findViewById(R.id.pl);
			TextView tvPay = (TextView) view.findViewById(R.id.tv_pay);
			View line1 = view.findViewById(R.id.line1);
			View line2 = view.findViewById(R.id.line2);
			final NoScrollGridView myGridView =
					(NoScrollGridView) view.findViewById(R.id.myGridView);
			RoundImageView headImgView = (RoundImageView) view
					.findViewById(R.id.headImg);

			//设置tag和事件
			zanText.setTag(charBean.getId());
			// The tags are what onClick reads back: the like view carries the bean id, the title
			// and avatar carry the c_id used as the teacher id, and the pay button carries the
			// bean.
			titleView.setTag(charBean.getC_id());
			headImgView.setTag(charBean.getC_id());
			tvPay.setTag(charBean);
			// All clickable children share one listener, and onClick dispatches on view id; the
			// row itself has no case of its own, so it lands in the default detail branch.
			tvPay.setOnClickListener(this);
			view.setOnClickListener(this);
			titleView.setOnClickListener(this);
			headImgView.setOnClickListener(this);
			plText.setOnClickListener(this);
			zanText.setOnClickListener(this);

			myGridView.setClickable(false);
			myGridView.setPressed(false);
			myGridView.setEnabled(false);

			//设置值
			String time = charBean.getD(); // 时间
			String name = charBean.getC_name(); // 名字
			String zan = charBean.getZan(); // 赞
			String content = charBean.getContent(); // 文章内容
			String pl = charBean.getC_comment(); // 评论

			//根据参数设置文本，没有值时保留原文本（赞数显示0）
			if (!TextUtils.isEmpty(name)) {
				titleView.setText(name);
			}
			if (!TextUtils.isEmpty(time)) {
				timeView.setText(time);
			}
			// An empty like count is written as "0" so onLoadFinish can always parse the text as
			// an integer.
			if (!TextUtils.isEmpty(zan)) {
				zanText.setText(zan);
			} else {
				zanText.setText("0");
			}
			if (!TextUtils.isEmpty(pl)) {
				plText.setText(pl);
			}
			//文章长度，超过90个字符显示...
			if (TextUtils.isEmpty(content)) {
				contentTextView.setVisibility(GONE);
			} else {
				// For example, 120 characters become the first 90 plus "...", 93 in total; only
				// the free branch uses this shortened text.
				if (content.length() > 90) {
					content = content.substring(0, 90) + "...";
				}
				contentTextView.setVisibility(VISIBLE);
			}

			//免费文章正常显示
			if ("0".equals(charBean.getCharge())) { // 免费显示数据
				// Charge "0" means free: the shortened text is shown and the pay button is hidden.
				// A charge other than "0" or "1" leaves the text and button as they were inflated.
				contentTextView.setText(content);
				tvPay.setVisibility(GONE);
			} else if ("1".equals(charBean.getCharge())) { // 收费的操作
				// The first nine characters, "[shoufei]", are covered by an ImageSpan, so the icon
				// is drawn in their place ahead of the full, unshortened content.
				String text = "[shoufei] " + charBean.getContent();
				SpannableString sp = new SpannableString(text);
				Drawable drawable = getContext().getResources().getDrawable(
						R.drawable.ic_mjf_green);
				// Without bounds the drawable has zero size and the span would draw nothing.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());//设置大小
				ImageSpan span = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
				sp.setSpan(span, 0, "[shoufei]".length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				contentTextView.setText(sp);

				String ispay = charBean.getIspay();
				// The order matters: the owner match is checked first, then a paid ispay of "0";
				// anything else locks the row by replacing the text, showing the pay button and
				// hiding the grid.
				if (charBean.getId().equals(ownerId)) {
					tvPay.setVisibility(GONE);
				} else if ("0".equals(ispay)) { // 已付费
					tvPay.setVisibility(GONE);
				} else { // 不能看
					contentTextView.setText("此图文需要订阅讲师才能看到哦");
					tvPay.setVisibility(View.VISIBLE);
					myGridView.setVisibility(View.GONE);
				}
			}

			//创建图片网格
			List<ImgBean> imglist = charBean.getImglist();
			// Runs after the charge block: a locked article keeps its grid hidden.
			if (imglist != null && tvPay.getVisibility() != View.VISIBLE) {
				// A locked row or a null image list already leads to the hidden grid; an empty
				// list hides it too. Only a non-empty list gets an adapter sized with itemWidth.
				if (imglist.size() != 0) {
					myGridView.setVisibility(View.VISIBLE);
					ImageGridAdapter imageGridAdapter = new ImageGridAdapter(
							getContext(), imglist, R.layout.list_item_find2,
							itemWidth, imageLoader);
					myGridView.setAdapter(imageGridAdapter);
				} else
					myGridView.setVisibility(View.GONE);
			} else {
				myGridView.setVisibility(View.GONE);
			}

			// 显示头像
			imageLoader.displayImage("http://www.learnhub.example"
					+ charBean.getC_logo(), headImgView,
					ImageOptions.avatarOptions());

			// 根据视图位置决定是否显示分隔线
			if (i == charList.size() - 1) {
				// Only the last row hides both separators; with 3 items, rows 0 and 1 keep theirs.
				line1.setVisibility(GONE);
				line2.setVisibility(GONE);
			}
			container.addView(view);
		}
	}

	/**
	 * Left empty, so a failed like leaves the shown count unchanged.
	 */
	@Override
	public void onLoadError(String msg) {
		
	}

	//刷新渲染
	public void refreshItems(List<CharBean> list, String ownerId){
		// Clears the old rows first, because renderItems appends.
		container.removeAllViews();
		renderItems(list, ownerId);
	}
	
	//点赞成功后刷新
	@Override
	public void onLoadFinish() {
		// Parses the like view's current text and adds one, e.g. "7" becomes "8". The new value is
		// copied into the bean whose id matches the view's tag, so a later re-render keeps it.
		int zanCount = Integer.valueOf(zanView.getText().toString());
		zanCount++;
		zanView.setText(zanCount + "");
		String tag = (String) zanView.getTag();
		for (CharBean bean : charList) {
			if (TextUtils.equals(bean.getId(), tag)) {
				bean.setZan(zanCount+"");
			}
		}
	}
	
	@SuppressWarnings("ResourceType")
	@Override
	public void init() {
		// Inflates into this view itself; the injection on the next line then binds the container
		// field.
		contentView = View.inflate(getContext(), 2130903146, this);
		ViewUtils.inject(FindArticleView.this, contentView);
		// itemWidth is getScreenSize(1) minus dip2px(20); if those return 1080 and 60, it is 1020,
		// which is passed to every image grid adapter.
		itemWidth = WindowUils.getScreenSize(1, getContext())
				- WindowUils.dip2px(getContext(), 20);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay: //订阅
			// Three outcomes: with no user bean the login screen opens for a result; with a user
			// but no info bean a toast asks for a new login; otherwise PayLiveActivity opens with
			// the bean's c_name and c_id.
			MyApplication context=(MyApplication) fragment.getActivity().getApplication();
			UserInfoBean infoBean=context.getInfoBean();
			if (context.getUserBean()==null){
				Intent intentPay=new Intent(fragment.getActivity(),LoginActivity.class);
				fragment.startActivityForResult(intentPay,0);
			}else if (infoBean==null){
				ToastUtil.show2(fragment.getActivity(),"获取用户信息失败，请重新登录");
			}else {
				CharBean charBean = (CharBean) v.getTag();
				Intent intent = new Intent(fragment.getActivity(), PayLiveActivity.class);
				intent.putExtra("name", charBean.getC_name());
				intent.putExtra("id", charBean.getC_id());
				fragment.startActivityForResult(intent,0);
			}
			break;
		case R.id.headImg:
		// Both the avatar and the title open the teacher home page, passing the c_id string from
		// their tag as "id".
		case R.id.title: //进入讲师页首页
			String teacherId = (String) v.getTag();
			Intent teacherHome = new Intent(getContext(),TeacherHomeActivity.class);
			teacherHome.putExtra("id", teacherId);
			getContext().startActivity(teacherHome);
			break;
		case R.id.pl:
			break;
		case R.id.zan: //赞
			// The tapped view is stored before the request starts because the onLoadFinish
			// callback receives no view.
			zanView = (TextView) v;
			String zid = (String) v.getTag();
			String zanurl = "http://www.learnhub.example/app/app_api/zc"
					+ "?id=%s&type=1";
			// The bean id from the tag replaces the %s in the request address.
			zanurl = String.format(zanurl, zid);
			presenter.addZan(zanurl, zid);
			break;
		default: //跳转文章详情页
			// Reached by taps on the row itself, whose tag is the CharBean sent as the "data"
			// extra.
			CharBean charBean = (CharBean) v.getTag();
			Intent newIntent = new Intent(getContext(), ParticularActivity.class);
			newIntent.putExtra("data", charBean);
			fragment.startActivityForResult(newIntent,0);
			break;
		}
	}

}
