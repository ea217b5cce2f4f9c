/*
 * Draws a small red rounded label with white text and moves it inside a FrameLayout parent by
 * editing that parent's layout params. The constructor fixes the look. setBadgePosition and
 * setBadgeMargin store a position code and pixel margins, and each then calls applyPlace, which
 * turns those two into gravity and margins. show and hide only switch visibility between VISIBLE
 * and GONE.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 未读数角标：红底白字的圆角标签，show/hide 显示或隐藏。
 * The position (gravity) and margin place it inside its parent when that parent is a
 * FrameLayout; in other parents the layout places it.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    /** Right edge, vertically centred: a badge at the end of a list row. */
    public static final int POSITION_CENTER_RIGHT = 6;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // Corner radius, padding and minimum width are given in dp and multiplied by the screen
        // density to get pixels.
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        // The minimum width keeps a one-digit count from being narrower than 16dp.
        setMinWidth((int) (16 * density));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPlace();
    }

    /** Same margin horizontally and vertically, in dp. */
    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin);
    }

    /** Margins in dp from the edges the position names. */
    public void setBadgeMargin(int horizontal, int vertical) {
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px, rounding to nearest by adding 0.5 before the int cast. For example,
        // 5dp at density 1.5 gives 7.5 + 0.5 = 8 px rather than 7.
        this.horizontalMargin = (int) (horizontal * density + 0.5f);
        this.verticalMargin = (int) (vertical * density + 0.5f);
        applyPlace();
    }

    private void applyPlace() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Also returns while the badge has no layout params because it has not been added to a
        // parent yet. The stored position and margins are then applied only by a later setter
        // call.
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        boolean top = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_TOP_RIGHT;
        boolean bottom = badgePosition == POSITION_BOTTOM_LEFT || badgePosition == POSITION_BOTTOM_RIGHT;
        // Each margin goes only on the edges the position touches: left for the two left
        // positions, top for the two top ones and bottom for the two bottom ones. Right gets a
        // margin for every position except the left ones and CENTER. For example, TOP_RIGHT with 8
        // px and 4 px gives (0, 4, 8, 0).
        flp.setMargins(left ? horizontalMargin : 0, top ? verticalMargin : 0,
                left || badgePosition == POSITION_CENTER ? 0 : horizontalMargin, bottom ? verticalMargin : 0);
        switch (badgePosition) {
            case POSITION_TOP_LEFT: flp.gravity = Gravity.LEFT | Gravity.TOP; break;
            case POSITION_BOTTOM_LEFT: flp.gravity = Gravity.LEFT | Gravity.BOTTOM; break;
            case POSITION_BOTTOM_RIGHT: flp.gravity = Gravity.RIGHT | Gravity.BOTTOM; break;
            case POSITION_CENTER: flp.gravity = Gravity.CENTER; break;
            case POSITION_CENTER_RIGHT: flp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL; break;
            // TOP_RIGHT and any unknown code share this branch, which matches the initial
            // badgePosition.
            default: flp.gravity = Gravity.RIGHT | Gravity.TOP; break;
        }
        // Setting the edited params back makes the parent lay the badge out again.
        setLayoutParams(flp);
    }
}
