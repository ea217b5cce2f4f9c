/*
 * Wraps an input in a vertical layout with a small label line on top. The label's text comes from
 * setHint and its color shows a check result. Nothing here reads the input: callers decide
 * validity and call reset, markValid (or its alias setValid) or markInvalid, and each of these
 * only recolors the label.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入框外层：在子 EditText 上方显示一行提示（setHint），颜色表示校验状态：
 * reset 灰色，setValid/markValid 绿色，markInvalid 红色。
 */
public class FloatLabeledEditText extends LinearLayout {

    static final int COLOR_NORMAL = Color.GRAY;
    /**
     * Opaque green written as ARGB, while the other two colors use platform constants.
     */
    static final int COLOR_VALID = 0xff33aa33;
    static final int COLOR_INVALID = Color.RED;

    private final TextView label;

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the label and the input in one column.
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(COLOR_NORMAL);
        // Added before the layout's own children, so it sits above the EditText.
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(String hint) {
        label.setText(hint);
    }

    public void reset() {
        label.setTextColor(COLOR_NORMAL);
    }

    public void setValid() {
        markValid();
    }

    public void markValid() {
        label.setTextColor(COLOR_VALID);
    }

    public void markInvalid() {
        label.setTextColor(COLOR_INVALID);
    }
}
