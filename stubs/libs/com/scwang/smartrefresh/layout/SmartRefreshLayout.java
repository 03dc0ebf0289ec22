package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: the real library can't be had here. The support library's
 * SwipeRefreshLayout carries the pull-down refresh: when a pull leaves it refreshing, onRefresh is
 * called, until finishRefresh. Pulling up when the content (the one child, e.g. a RecyclerView)
 * can scroll no further down calls onLoadMore, until finishLoadMore.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int touchSlop;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMore;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 父类有同名的 OnRefreshListener，这里写全名
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onLoadMoreListener != null
                && !loadingMore && !isRefreshing() && downY - ev.getY() > touchSlop) {
            // 上拉且内容已到底：加载更多
            for (int i = 0; i < getChildCount(); i++) {
                // 跳过父类的圆形进度(ImageView)，其余为内容
                View content = getChildAt(i);
                if (!(content instanceof ImageView) && !content.canScrollVertically(1)) {
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore(this);
                    break;
                }
            }
        }
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // 下拉松手后父类进入刷新状态：通知刷新
        if (!wasRefreshing && isRefreshing() && onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return handled;
    }
}
