/*
 * A FrameLayout holds a centred column with a progress spinner and a message text. The show
 * methods choose which of the two is visible and make the whole view visible, while the hide
 * methods set it to GONE. A tap calls the retry listener only while the message is visible, so
 * taps during loading do nothing. Several public methods are aliases: show for showLoading, hide
 * and dismiss for hideLoading, showEmpty for showMessage, and showRetry for showError.
 */
package com.belrotro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待界面：加载中（进度圈）、提示文字（空数据）、加载失败（点击重试）三种状态，hide 隐藏。
 * While it shows a message or an error, a tap goes to the RetryListener, if one is set.
 */
public class WaitingView extends FrameLayout implements View.OnClickListener {

    static final String TEXT_ERROR = "加载失败，点击重试";

    private final ProgressBar progressBar;
    private final TextView messageText;
    private RetryListener retryListener;

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        messageText = new TextView(context);
        messageText.setTextColor(Color.GRAY);
        messageText.setGravity(Gravity.CENTER);
        box.addView(messageText);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clickable, so touches do not reach the views it covers.
        setClickable(true);
        setOnClickListener(this);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        // Hiding the message also turns off retry taps, since onClick checks its visibility.
        messageText.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void show() {
        showLoading();
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void hide() {
        hideLoading();
    }

    public void dismiss() {
        hideLoading();
    }

    public void showMessage(String message) {
        progressBar.setVisibility(GONE);
        messageText.setText(message);
        messageText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showEmpty(String message) {
        // The retry listener is left as it was, so a listener set earlier still answers taps on an
        // empty message.
        showMessage(message);
    }

    public void showError(RetryListener listener) {
        // A null listener leaves the error text shown but makes taps do nothing.
        setRetryListener(listener);
        showMessage(TEXT_ERROR);
    }

    public void showRetry(RetryListener listener) {
        showError(listener);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Also fires for texts from showMessage and showEmpty, not only for the error text.
        if (retryListener != null && messageText.getVisibility() == VISIBLE) {
            retryListener.clickRetry();
        }
    }
}
