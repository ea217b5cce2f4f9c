/*
 * bindViewPager records the pager, page count and loop flag, and builds one unclickable dot
 * RadioButton per real page with id index + 1. It also registers this group as the pager's page
 * listener and adds a touch listener that feeds a tap detector. Page selections move the checked
 * dot through checkDot. In loop mode, an idle scroll state on a copy page triggers a jump without
 * animation. A Handler created with the group runs the auto-play task, which reposts itself until
 * stopAutoPlay removes it.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 页面指示器：每页一个圆点，选中的页对应的点被选中。
 * In loop mode the pager's first and last pages are copies of the last and first real pages
 * (see AdViewPager.setAds): they get no dot, and when the pager settles on one of them it jumps
 * to the real page it copies. Auto play moves one page every AUTO_PLAY_DELAY ms.
 */
public class MyRadioGroup extends RadioGroup implements ViewPager.OnPageChangeListener {

    static final long AUTO_PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private int pageCount;
    private boolean loop;
    private PageClickListener pageClickListener;
    private final Handler handler = new Handler();
    /**
     * Reposts itself after every run, even when no pager is bound or there is only one page, so
     * only stopAutoPlay ends the cycle.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && pageCount > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Without loop the index wraps: with 4 pages, page 3 gives next 4 and then 4 % 4 =
                // 0. With loop it moves past the last real page onto the copy, and
                // onPageScrollStateChanged jumps back once the scroll settles.
                viewPager.setCurrentItem(loop ? next : next % pageCount);
            }
            handler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewPager(int count, ViewPager pager) {
        bindViewPager(count, pager, false);
    }

    public void bindViewPager(int count, ViewPager pager, boolean loop) {
        this.viewPager = pager;
        this.pageCount = count;
        this.loop = loop;
        removeAllViews();
        // Loop mode drops the two copy pages, so 5 pager pages give 3 dots. If count is 2 or less,
        // dots is zero or negative and no dots are added.
        int dots = loop ? count - 2 : count;
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dots; i++) {
            RadioButton dot = new RadioButton(getContext());
            // Ids start at 1 and checkDot passes index + 1 to check, so both places must keep this
            // offset.
            dot.setId(i + 1);
            // An empty StateListDrawable hides the standard radio circle, so only the background
            // dot shows.
            dot.setButtonDrawable(new StateListDrawable());
            dot.setBackgroundDrawable(dotDrawable());
            // Because dots are not clickable, only page changes check a dot.
            dot.setClickable(false);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        pager.addOnPageChangeListener(this);
        final GestureDetector tapDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (pageClickListener != null) {
                            // Reports the pager's raw item index, which in loop mode is one more
                            // than the real page index.
                            pageClickListener.onPageClick(viewPager.getCurrentItem());
                        }
                        // Returning false here and from onTouch lets the pager still handle the
                        // touch as a swipe.
                        return false;
                    }
                });
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                return false;
            }
        });
        // Starts on the first real page instead of the copy at index 0. This happens before the
        // initial checkDot, so the first dot gets checked.
        if (loop && count > 2) {
            pager.setCurrentItem(1, false);
        }
        checkDot(pager.getCurrentItem());
    }

    private static StateListDrawable dotDrawable() {
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(Color.WHITE);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        // Half-transparent white for unchecked dots.
        off.setColor(0x80ffffff);
        StateListDrawable d = new StateListDrawable();
        // States are matched in order, so the checked state must come before the empty set, which
        // matches every state.
        d.addState(new int[]{android.R.attr.state_checked}, on);
        d.addState(new int[0], off);
        return d;
    }

    /** Checks the dot of a pager page; in loop mode the copies check the dot of their original. */
    private void checkDot(int page) {
        int dots = getChildCount();
        if (dots == 0) {
            return;
        }
        // Loop example with 5 pages and 3 dots: page 0, the copy of the last page, gives (0 − 1 +
        // 3) % 3 = 2. Page 4 gives 6 % 3 = 0, and page 2 gives 1.
        int index = loop ? (page - 1 + dots) % dots : page;
        if (index >= 0 && index < dots) {
            check(index + 1);
        }
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        // Adds to the pager's listeners rather than replacing them, and does nothing until
        // bindViewPager has set a pager.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setOnPageClickListener(PageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void startAutoPlay() {
        // Removing first keeps a second start from running two cycles at once.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public void onPageSelected(int position) {
        checkDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumps only once the pager is idle, so the smooth scroll onto the copy finishes first.
        // With pageCount 5, settling on 0 jumps to 3 and settling on 4 jumps to 1.
        if (loop && state == ViewPager.SCROLL_STATE_IDLE && pageCount > 2) {
            int current = viewPager.getCurrentItem();
            if (current == 0) {
                viewPager.setCurrentItem(pageCount - 2, false);
            } else if (current == pageCount - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}
