package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: the real library can't be had here.
 * Called when the list is pulled down at its top.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
