/*
 * Draws TextView text justified: each wrapped line is spread across the inner width, while the
 * last line of each non-empty paragraph keeps natural spacing and is placed by the chosen Align.
 * setText marks the text for rewrapping, and the next onLayout splits it on newlines, wraps each
 * paragraph into lines with wrapLine, notes each paragraph's last line, derives a line height from
 * a measurement of the plain text and grows the view by the height of any extra lines. onDraw does
 * not call the TextView drawing and instead places every character of lines itself using that line
 * height.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends TextView {
    /**
     * Indices into lines of each paragraph's last line; onDraw leaves those lines unstretched and
     * places them by align.
     */
    private List<Integer> centeredLines = new ArrayList<>();
    private Align align;
    private int viewWidth;
    private List<String> lines = new ArrayList<>();
    /**
     * Set by setText and cleared at the end of onLayout, so each change of text is rewrapped once.
     */
    private boolean needsLayout;
    private float lineSpacing;
    /**
     * MIN_VALUE marks that no bottom padding has been recorded yet.
     */
    private int savedBottomPadding = Integer.MIN_VALUE;

    //根据宽度适应，测量文本占的高度
    private int measureTextHeight(String string, float textSize, int maxViewWidth) {
        // A throwaway TextView with the same text and size, measured at exactly the given width
        // and unbounded height, gives the height that TextView's own wrapping needs.
        TextView _tmpTV = new TextView(getContext());
        _tmpTV.setText(string);
        _tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMeasureSpec =
            MeasureSpec.makeMeasureSpec(maxViewWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        _tmpTV.measure(widthMeasureSpec, heightMeasureSpec);
        return _tmpTV.getMeasuredHeight();
    }

    //完成一次wrap，来记录文本有几行，并记录每行需要的文本
    private void wrapLine(Paint paint, String line) {
        // An empty paragraph becomes a single "\n" line and returns before being recorded in
        // centeredLines.
        if (line.length() == 0) {
            lines.add("\n");
            return;
        }

        float oneW = paint.measureText("中");
        // Estimated characters per line, based on the width of one CJK glyph and at least one.
        // Example: 300px / 40px = 7.5, truncated to 7.
        int width = Math.max(1, (int) (viewWidth / oneW));
        int _start = 0, _end = Math.min(width, line.length());
        //截取首行
        String _tmp = line.substring(_start, Math.min(_end, line.length()));
        StringBuilder builder = new StringBuilder(_tmp);
        String _c = null;
        // Example with 40px glyphs, viewWidth 300 and width 7 on a 20-character line: at i=7 eight
        // glyphs measure 320 > 300, so chars 0-6 form a line and 7-13 start the next; i then jumps
        // to 14, where 320 > 300 closes chars 7-13, and the last 6 characters, fewer than width,
        // are added unmeasured, giving lines of 7, 7 and 6 characters.
        for (int i = _end; i < line.length(); i++) {
            float tmp = paint.measureText(line.substring(_start, i + 1));
            if (tmp > viewWidth) {
                //超过行宽换下一行
                lines.add(builder.toString());
                builder = new StringBuilder();
                if (line.length() - i < width) {
                    lines.add(line.substring(i));
                    break;
                } else {
                    builder.append(line.substring(i, i + width));
                    _start = i;
                    //移位一行字符
                    i = i + width - 1;
                    continue;
                }
            }
            _c = line.charAt(i) + "";
            builder.append(_c);
        }
        // Holds the rest of a paragraph that never overflowed or the final line when the
        // characters ran out; after the break it is empty, because that branch already added its
        // remainder.
        if (builder.length() > 0) {
            lines.add(builder.toString());
        }
        //记录每段的最后一行
        centeredLines.add(lines.size() - 1);
    }

    @Override
    protected void onDraw(Canvas c) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float _lineSpace = fm.bottom - fm.descent + fm.ascent - fm.top;
        // First baseline example: with lineSpacing 50 and _dif 30, a clear 0x1000 gravity bit
        // gives (50-30)/2+30 = 40, and a set bit gives 30.
        float _dif = getTextSize() - _lineSpace;
        //根据gravity标志决定首行基线位置
        float textY =
            ((getGravity() & 0x1000) == 0) ? (lineSpacing - _dif) / 2 + _dif
                : _dif;
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        // Drawing uses the inner width, as wrapLine did in onLayout.
        viewWidth = viewWidth-left-right;
        for (int i = 0; i < lines.size(); i++) {
            //文本x轴起始位置
            float x = left;
            //文本Y轴基位置
            float y = i * lineSpacing + textY;
            String tmp = lines.get(i);
            float txtLen = paint.measureText(tmp);
            //文本每个字符间距离
            float space = ((viewWidth - txtLen) / (tmp.length() - 1));
            // Paragraph last lines are not stretched; ALIGN_LEFT, or no align set at all, keeps x
            // at the left padding.
            boolean centered = centeredLines.contains(i);
            if (centered) {
                space =0f;
                if (align == Align.ALIGN_CENTER) {
                     x=left+(viewWidth-txtLen)/2;
                } else if (align == Align.ALIGN_RIGHT) {
                     x=left+viewWidth-txtLen;
                }
            }

            for (int j = 0; j < tmp.length(); j++) {
                String clean = tmp.substring(j, j + 1);
                //x偏移位置
                float offX0 =0f;
                String toMeasure = tmp.substring(0, j);
                // Each character starts at the measured width of the characters before it, plus j
                // gaps.
                offX0 = paint.measureText(toMeasure);
                //字符串与前面字符长度
                c.drawText(clean, x + offX0 + (j * space), y + top, paint);
            }
        }
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a layout after setText rewraps; the pass started by the requestLayout posted below
        // finds needsLayout false and leaves the size alone.
        if (!needsLayout) {
            return;
        }

        this.viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = this.getText().toString();
        TextPaint paint = getPaint();
        this.lines.clear();
        this.centeredLines.clear();
        String[] dirtyLines = text.split("\\n");
        for (String dirtyLine : dirtyLines) {
            wrapLine(paint, dirtyLine);
        }

        // The bottom padding is recorded once, so the increase is added to the recorded value
        // rather than to padding that has already grown; setPadding clears the record when the
        // bottom changes.
        if (savedBottomPadding == Integer.MIN_VALUE) {
            savedBottomPadding = getPaddingBottom();
        }

        // Line height is the height TextView's own wrapping needs divided by its line count: 150px
        // over 3 lines gives 50px.
        lineSpacing = measureTextHeight(text, paint.getTextSize(),
            getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * 1.0f / getLineCount();
        // Grows by the lines this wrapping adds beyond TextView's count: 4 lines against 3 at 50px
        // adds 50px.
        float heightIncrease = lineSpacing * (lines.size()-getLineCount());

        // Views shorter than the screen change their layout height by heightIncrease. Taller ones
        // add it to the saved bottom padding instead. A layout request made during this pass is
        // dropped when it ends, so the change is applied by one posted after it.
        if (getHeight() < getResources().getDisplayMetrics().heightPixels) {
            // Height rounds the increase up and padding rounds it down, so 50.4 becomes 51 or 50.
            getLayoutParams().height = getHeight() + (int) Math.ceil(heightIncrease);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                savedBottomPadding + (int) Math.floor(heightIncrease));
        }
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });

        needsLayout = false;
    }

    /**
     * 设置对齐方式
     * 
     * @param align
     */
    public void setAlign(Align align) {
        // Only redraws, with no rewrap, because alignment moves only paragraph last lines
        // sideways.
        this.align = align;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // A changed bottom padding discards the saved value, so the next rewrap records the
        // current one.
        if (bottom != getPaddingBottom()) {
            savedBottomPadding = Integer.MIN_VALUE;
        }
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Marks the next onLayout to rewrap; that pass reads the text back through getText after
        // super.setText has stored it.
        needsLayout = true;
        super.setText(text, type);
    }

    /**
     * Applies only to each paragraph's last line; the other lines are stretched to the inner
     * width.
     */
    public enum Align {

        ALIGN_LEFT, ALIGN_CENTER,
        ALIGN_RIGHT;

    }
}
