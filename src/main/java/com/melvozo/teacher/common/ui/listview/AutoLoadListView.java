/*
 * List view that asks its listener for the next page when scrolled to the end. A non-selectable
 * loading footer serves as both the status display and the guard. A new load can fire only when
 * the footer is back in Idle, so callers reset it through setState after each page arrives, or set
 * TheEnd to stop.
 */
package com.melvozo.teacher.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时自动加载下一页的列表
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadNextListener {
        void onLoadNext();

        void onFooterClick();
    }

    private final LoadingFooter footer;
    private OnLoadNextListener loadNextListener;

    public AutoLoadListView(Context context) {
        this(context, null);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadingFooter(context);
        addFooterView(footer.getView(), null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        this.loadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        footer.setState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs real rows beyond headers and footers, the last row visible, and an Idle footer;
        // e.g. 10 rows plus 1 footer give total 11, and first 5 with 6 visible reaches 11.
        // Switching to Loading first blocks repeat calls during further scrolling.
        if (footer.getState() == LoadingFooter.State.Idle && loadNextListener != null
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            footer.setState(LoadingFooter.State.Loading);
            loadNextListener.onLoadNext();
        }
    }
}
