package com.belrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多的 ListView：停止滚动时若最后一行可见，就显示“正在加载...”并请求 LoadMoreListener2
 * 加载下一页，直到调用者告知加载完成。
 * It listens to its own scrolling; a caller that sets another OnScrollListener has to pass the
 * events on to this view (directly, or as the custom listener of PauseOnScrollListener).
 */
public class PullUpListView extends ListView implements AbsListView.OnScrollListener {

    private LoadMoreListener2 loadMoreListener;
    private boolean loadingMore;
    private final TextView footer;

    public PullUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(LoadMoreListener2 listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoading() {
        return isLoadingMore();
    }

    /**
     * Ends the loading state and takes the loading row away.
     */
    public void onLoadComplete() {
        if (loadingMore) {
            loadingMore = false;
            removeFooterView(footer);
        }
    }

    public void loadComplete() {
        onLoadComplete();
    }

    public void loadMoreComplete() {
        onLoadComplete();
    }

    public void finishLoadMore() {
        onLoadComplete();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loadingMore && loadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loadingMore = true;
            addFooterView(footer, null, false);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
