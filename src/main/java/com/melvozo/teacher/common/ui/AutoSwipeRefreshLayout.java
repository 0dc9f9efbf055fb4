/*
 * Extends SwipeRefreshLayout with autoRefresh, which shows the spinner and calls the registered
 * refresh listener as if the user had pulled down.
 */
package com.melvozo.teacher.common.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可代码触发刷新的下拉刷新控件
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener listener;

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // The listener is also kept here so that autoRefresh can call it directly.
        this.listener = listener;
    }

    /**
     * 显示刷新动画并回调 onRefresh
     */
    public void autoRefresh() {
        // Posted, so it runs later on the UI thread rather than inside this call;
        // setRefreshing(true) alone does not call onRefresh, hence the explicit call.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }
}
