/*
 * Shows a teacher's home page: a header with avatar, name, view count and intro, and four tabs
 * whose content fragments share one container. requestData loads the teacher by the intent's id;
 * on success onTeacherLoaded fills the header, keeps the bean and adds the first tab's fragment,
 * and only after that do tab clicks respond. The other tab fragments are created on their first
 * click by reflection from their class name and reused afterwards by tag. The scroll view reports
 * offsets that show or hide the bottom bar, and an EventTeacherHomeBean scrolls back to the top.
 */
package com.belrotro.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.eventBean.EventTeacherHomeBean;
import com.belrotro.fragment.LiveBaseFragment;
import com.belrotro.fragment.LiveListFragment;
import com.belrotro.fragment.PictureTextFragment;
import com.belrotro.fragment.TeacherInfoFragment;
import com.belrotro.fragment.VideoListFragment;
import com.belrotro.inteface.TeacherHomeListView;
import com.belrotro.presenter.TeacherHomePresenter2;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.MyScrollView;
import com.belrotro.widget.RoundImageView;
import com.belrotro.widget.ScrollViewListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeActivity extends BaseActivity implements TeacherHomeListView, ScrollViewListener {
	@ViewInject(R.id.scrollView) private MyScrollView scrollView;

	@ViewInject(R.id.bottom_bar) private LinearLayout bottomBar;
	@ViewInject(R.id.header_layout) RelativeLayout headerLayout;
	@ViewInject(R.id.template_bg) private View statusBar;
	@ViewInject(R.id.avatar_image) private RoundImageView avatarImage;
	@ViewInject(R.id.teacher_name_text) private TextView nameText;
	@ViewInject(R.id.view_count_text) private TextView viewCountText;
	@ViewInject(R.id.intro_text) private TextView introText;

	@ViewInject(R.id.tab_1_text) private TextView tab1Text;
	@ViewInject(R.id.tab_1_tab_text) private TextView tab1Tab;
	@ViewInject(R.id.tab_1_icon) private View tab1Icon;
	@ViewInject(R.id.tab_1_tab_line) private View tab1Line;
	@ViewInject(R.id.tab_2_text) private TextView tab2Text;
	@ViewInject(R.id.tab_2_tab_text) private TextView tab2Tab;
	@ViewInject(R.id.tab_2_icon) private View tab2Icon;
	@ViewInject(R.id.tab_2_tab_line) private View tab2Line;
	@ViewInject(R.id.tab_3_text) private TextView tab3Text;
	@ViewInject(R.id.tab_3_tab_text) private TextView tab3Tab;
	@ViewInject(R.id.tab_3_icon) private View tab3Icon;
	@ViewInject(R.id.tab_3_tab_line) private View tab3Line;
	@ViewInject(R.id.tab_4_text) private TextView tab4Text;
	@ViewInject(R.id.tab_4_tab_text) private TextView tab4Tab;
	@ViewInject(R.id.tab_4_icon) private View tab4Icon;
	@ViewInject(R.id.tab_4_tab_line) private View tab4Line;

	/**
	 * Scroll offset at or beyond which the bottom bar is shown; it is package-visible and 0 by
	 * default.
	 */
	int scrollThreshold;

	/**
	 * Tag of the tab chosen last. It is a fragment's simple class name, and loadMore looks the
	 * fragment up by it.
	 */
	private String currentFragmentTag;
	private TeacherHomeBean teacherBean;
	private TeacherHomePresenter2 presenter;
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;

	/**
	 * Tab positions passed to selectTab; 1 to 4 match tab_1 to tab_4.
	 */
	private final int firstTab = 1;
	private final int secondTab = 2;
	private final int thirdTab = 3;
	private final int fourthTab = 4;

	/**
	 * A tab's text, tab text, icon and line share one selected state, so exactly one tab is lit
	 * for positions 1 to 4 and none for any other value.
	 */
	private void selectTab(int position) {
		tab4Text.setSelected(position == fourthTab);
		tab4Tab.setSelected(position == fourthTab);
		tab4Icon.setSelected(position == fourthTab);
		tab4Line.setSelected(position == fourthTab);

		tab3Text.setSelected(position == thirdTab);
		tab3Tab.setSelected(position == thirdTab);
		tab3Icon.setSelected(position == thirdTab);
		tab3Line.setSelected(position == thirdTab);

		tab2Text.setSelected(position == secondTab);
		tab2Tab.setSelected(position == secondTab);
		tab2Icon.setSelected(position == secondTab);
		tab2Line.setSelected(position == secondTab);

		tab1Text.setSelected(position == firstTab);
		tab1Tab.setSelected(position == firstTab);
		tab1Icon.setSelected(position == firstTab);
		tab1Line.setSelected(position == firstTab);
	}

	private String teacherId;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_teacher_home);
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		presenter = new TeacherHomePresenter2(this, this);
		// Runs after inject because it sizes the injected statusBar view.
		applyStatusBarPadding(headerLayout);
		teacherId = getIntent().getStringExtra("id");
	}

	@Override
	public void initListener() {
		scrollView.setScrollListener(this);
		// A pre-draw listener built with this activity is attached to the header.
		headerLayout.getViewTreeObserver().addOnPreDrawListener(new TeacherHomeLayoutListener(this));
	}

	@Override
	public void requestData() {
		String url = String.format("http://www.app-host.example/app/app_api/getlectinfo?id=%s", teacherId);
		presenter.loadTeacherHome(url);
	}

	/**
	 * On API 19 and later the placeholder view gets the status bar's height and the header gets
	 * the same top padding, so the header content starts below that area; older versions leave
	 * both unchanged.
	 */
	private void applyStatusBarPadding(View header) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusHeight = WindowUils.getStatusHeight(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.height = statusHeight;
			statusBar.setLayoutParams(layoutParams);
			header.setPadding(0, statusHeight, 0, 0);
		}
	}

	@OnClick({ R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_2_tab, R.id.tab_3_tab, R.id.tab_4_tab, R.id.tab_1_tab })
	public void onClick(View view) {
		// fragments is null until the teacher has loaded, so clicks before then do nothing.
		if (fragments != null) {
			// Every known fragment is hidden first, then the chosen one is shown or created.
			hideAllFragments();
		} else {
			return;
		}
		switch (view.getId()) {
		case R.id.tab_1:
		case R.id.tab_1_tab:
			currentFragmentTag = TeacherInfoFragment.class.getSimpleName();
			selectTab(firstTab);
			showFragment(currentFragmentTag);
			break;
		case R.id.tab_2:
		case R.id.tab_2_tab:
			currentFragmentTag = LiveListFragment.class.getSimpleName();
			selectTab(secondTab);
			showFragment(currentFragmentTag);
			break;
		case R.id.tab_3:
		case R.id.tab_3_tab:
			currentFragmentTag = VideoListFragment.class.getSimpleName();
			selectTab(thirdTab);
			showFragment(currentFragmentTag);
			break;
		case R.id.tab_4:
		case R.id.tab_4_tab:
			currentFragmentTag = PictureTextFragment.class.getSimpleName();
			selectTab(fourthTab);
			showFragment(currentFragmentTag);
			break;
		}
	}

	private void showFragment(String selectedFragmentTag) {
		// Lookup by tag reuses a fragment made by an earlier click.
		BaseFragment selectedFragment = (BaseFragment) fragmentManager.findFragmentByTag(selectedFragmentTag);
		if (selectedFragment != null) {
			fragmentManager.beginTransaction().show(selectedFragment).commit();
		} else {
			// the tag is the fragment's simple class name, so it is created by reflection
			String fullClassPath = "com.belrotro.fragment." + selectedFragmentTag;
			try {
				// Needs a public no-arg class in com.belrotro.fragment. Fragments created here get
				// the teacher id as the "id" argument, unlike the first tab, which gets the whole
				// bean as "data". If creation fails the trace is printed and nothing is added.
				selectedFragment = (BaseFragment) Class.forName(fullClassPath).newInstance();
				Bundle bundle = new Bundle();
				bundle.putString("id", teacherBean.getId());
				selectedFragment.setArguments(bundle);
				// Added under its tag so that later clicks find it through findFragmentByTag.
				fragmentManager.beginTransaction().add(R.id.teacher_home_container, selectedFragment, selectedFragmentTag).commit();
				fragments.add(selectedFragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void loadMore() {
		// Forwards paging to the current tab's fragment; exceptions thrown by its loadMore are
		// swallowed.
		LiveBaseFragment fragment = (LiveBaseFragment) fragmentManager.findFragmentByTag(currentFragmentTag);
		if (fragment != null) {
			try {
				fragment.loadMore();
			} catch (Exception e) {
			}
		}
	}

	private void fillHeader(TeacherHomeBean teacherHome) {
		// The icon is a path appended to the app host.
		ImageLoader.getInstance().displayImage("http://www.app-host.example" + teacherHome.getIcon(), avatarImage, ImageOptions.avatarOptions());
		String view = "0";
		String intro = "";
		// The view count falls back to "0" when missing.
		if (teacherHome.getC_view() != null) {
			view = teacherHome.getC_view();
		}
		intro = teacherHome.getIntro();
		if (intro != null) {
			// An intro longer than 12 characters is cut: a 20-character intro shows its first 12
			// plus "..." after the label, a 5-character intro shows whole after the label, and
			// null shows nothing.
			if (intro.length() > 12) {
				intro = intro.substring(0, 12);
				intro = "简介：" + intro + "...";
			} else {
				intro = "简介：" + intro;
			}
		} else {
			intro = "";
		}
		nameText.setText(teacherHome.getName());
		viewCountText.setText("围观人数：" + view);
		introText.setText(intro);
	}

	private void initFragments() {
		BaseFragment fragment = new TeacherInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", teacherBean);
		fragment.setArguments(bundle);
		fragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss lets this commit go through even if it runs from the load
		// callback after the activity state has been saved.
		fragmentManager.beginTransaction().add(R.id.teacher_home_container, fragment, TeacherInfoFragment.class.getSimpleName()).commitAllowingStateLoss();
		fragments = new ArrayList<Fragment>();
		fragments.add(fragment);
		// The first tab starts selected to match the fragment just added.
		selectTab(firstTab);
	}

	private void hideAllFragments() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			transaction.hide(fragments.get(i));
		}
		transaction.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(EventTeacherHomeBean data) {
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * teacherBean must be set before initFragments, which puts it into the first fragment's
	 * arguments; showFragment later reads its id when creating the other tabs.
	 */
	public void onTeacherLoaded(TeacherHomeBean data) {
		fillHeader(data);
		teacherBean = data;
		initFragments();
	}

	@Override
	public void requestComplete(Object data) {
		onTeacherLoaded((TeacherHomeBean) data);
	}

	@Override
	public void requestError(String data) {

	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Example: with a threshold of 300, offset 320 shows the bar and offset 100 hides it; the
		// hide call is skipped when the bar is already invisible.
		if (t >= scrollThreshold) {
			bottomBar.setVisibility(View.VISIBLE);
		} else if (bottomBar.getVisibility() != View.INVISIBLE) {
			bottomBar.setVisibility(View.INVISIBLE);
		}
	}
}
