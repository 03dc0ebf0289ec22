package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the real library can't be had here. The
 * layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
