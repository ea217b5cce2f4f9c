/*
 * setViewPager builds one equal-weight TextView tab per adapter page and subscribes to the pager.
 * As the pager scrolls, onPageScrolled stores the page and fraction, scrolls the strip and asks
 * for a redraw. onDraw then paints the indicator between the current tab and the next one. Tab
 * colors change only in onPageSelected, so the text color switches once per page while the
 * indicator follows the scroll continuously.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏：ViewPager 的每页一个标签（取 getPageTitle），点击标签翻页；选中的标签文字变色，
 * 下方的指示线随翻页滑动。Tabs share the width equally and scroll when they do not fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    static final int COLOR_TEXT = 0xff666666;
    static final int COLOR_SELECTED = 0xffff6600;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // so the weighted tabs share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorPaint.setAntiAlias(true);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds this strip as a listener again. Tabs are built from the adapter as it is
        // at this moment, so later adapter changes need another call.
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are zero tabs, and onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the container width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts from the pager's current page with no scroll offset, so the indicator sits under
        // that tab.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        updateTabColors(currentPosition);
        invalidate();
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_TEXT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Guards against a page index past the last tab.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Interpolates linearly toward the next tab. For example, tab 0 spanning 0–100, tab 1
            // spanning 100–200 and offset 0.25 give an indicator from 25 to 125.
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The bar is indicatorHeight pixels tall at the bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        // Pages without a tab cause no scrolling. The target puts the current tab's left edge,
        // advanced by the scrolled fraction of its width, one third of the strip's width from the
        // left. For example, left 300, width 100, offset 0.5 and strip width 600 give 300 + 50 −
        // 200 = 150.
        if (position < tabsContainer.getChildCount()) {
            // Keep the current tab in sight.
            scrollTo(tabsContainer.getChildAt(position).getLeft()
                    + (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()) - getWidth() / 3, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colors switch when a page is selected, not during the scroll.
        updateTabColors(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
