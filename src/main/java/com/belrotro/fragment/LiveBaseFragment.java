/*
 * loadMore only calls refresh, so each tab implements refresh to load its next page, and may
 * override loadMore instead.
 */
package com.belrotro.fragment;

import com.belrotro.base.BaseFragment;

/**
 * 讲师主页各个tab的基类，TeacherHomeActivity滑到底部时调用loadMore()
 */
public abstract class LiveBaseFragment extends BaseFragment {

    /**
     * 加载下一页
     */
    public abstract void refresh();

    public void loadMore() {
        refresh();
    }
}
