/*
 * Shows a paged list in a pull-to-refresh recycler view for an activity, with a placeholder frame
 * that takes the list's place when nothing is loaded. Subclasses supply the adapter, the empty
 * view and reqData. Pull, load-more and initReq each set pageIndex and call reqData, and the
 * subclass hands results back through updateStatus. pageIndex is the state shared between request
 * and response, because updateStatus reads it to decide between replacing and appending rows
 * before refreshView picks list or placeholder.
 */
package com.melvozo.teacher.ui.basics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.extend.view.recycler.QuickAdapter;
import com.melvozo.teacher.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public abstract class BasePullRefreshActivity<T> extends BaseBarActivity {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.barLayout)
    LinearLayout barLayout;
    @BindView(R.id.emptyLayout)
    FrameLayout frameLayout;

    private QuickAdapter<T> adapter = null;
    /**
     * 1-based page number of the latest request; reset to 1 on refresh and incremented on
     * load-more.
     */
    private int pageIndex = 1;

    protected abstract void owned();

    protected abstract QuickAdapter<T> initAdapter();

    protected abstract void reqData(int page);

    protected abstract View initEmptyView(Context context, @NonNull ViewGroup container);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pullrefresh);
        recyclerView.setLinearLayout();

        adapter = initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                reqData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                reqData(pageIndex);
            }
        });

        // Runs after the adapter is installed so subclass setup can use getAdapter(); the first
        // page request follows with the refresh indicator already shown.
        owned();
        recyclerView.setRefreshing(true);
        pageIndex = 1;
        reqData(pageIndex);
    }


    protected void initReq() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setRefreshing(true);
        // The spinner shows at once, while posting defers the page reset and reqData to a later
        // pass of the UI message queue.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                reqData(pageIndex);
            }
        });
    }

    public void updateStatus(List<T> datas, int count) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setPullLoadMoreCompleted();

        // Page 1 means a fresh load, so old rows are dropped before the new ones are added.
        if (pageIndex == 1) {
            adapter.clear();
        }

        if(datas != null) {
            adapter.addAll(datas);
        }

        // Example: with count 25 and pages of 10, the adapter holds 10 and then 20 items (more
        // remain), then 25 after page 3, which turns load-more off.
        boolean hasMoreData = (adapter.getItemCount() < count);
        recyclerView.setHasMore(hasMoreData);

        refreshView();
    }

    /**
     * 显示占位图
     */
    public void refreshView() {
        // The list is swapped out only when initEmptyView returns a view, and this code does not
        // attach that view itself; while hidden, both pull gestures are off, so a reload must come
        // from initReq.
        if (adapter.getItemCount() == 0) {
            View view = initEmptyView(getActivity(), frameLayout);
            if (view != null) {
                recyclerView.setPullRefreshEnable(false);
                recyclerView.setPushRefreshEnable(false);

                recyclerView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setPullRefreshEnable(true);
                recyclerView.setPushRefreshEnable(true);

                recyclerView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    protected QuickAdapter<T> getAdapter() {
        return this.adapter;
    }

    protected PullLoadMoreRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public LinearLayout getBarLayout() {
        return this.barLayout;
    }

    public int getCurIndex() {
        return this.pageIndex;
    }
}
