/*
 * Fragment counterpart of the activity base: a paged pull-to-refresh list with an empty-state
 * frame, set up in lazyLoad rather than at creation. lazyLoad builds the adapter and listener and
 * calls owned(), but requests nothing, so the first page comes from initReq or a pull. Pull and
 * load-more post their pageIndex change and reqData onto the recycler's queue. The subclass
 * reports results through updateStatus, which replaces rows on page 1, appends them otherwise, and
 * then picks list or placeholder.
 */
package com.melvozo.teacher.ui.basics;

import android.content.Context;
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

public abstract class BasePullRefreshFragment<T> extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.barLayout)
    LinearLayout barLayout;
    @BindView(R.id.emptyLayout)
    FrameLayout frameLayout;

    private QuickAdapter<T> adapter = null;
    /**
     * Page of the latest request, read by updateStatus to tell a fresh load from an append.
     */
    private int pageIndex = 1;

    protected abstract void reqData(int page);

    protected abstract void owned();

    protected abstract QuickAdapter<T> initAdapter();

    protected abstract View initEmptyView(Context context, @NonNull ViewGroup container);

    protected void addHeadView(View view) {
        // Appends after any views already in barLayout, and needs the bound views to be set.
        barLayout.addView(view);
    }

    protected void updateStatus(List<T> datas, int count) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setPullLoadMoreCompleted();

        if (pageIndex == 1) {
            adapter.clear();
        }
        adapter.addAll(datas);

        // Loading stops once the adapter holds count items; for example, 30 in total with pages of
        // 10 ends after page 3.
        boolean hasMoreData = (adapter.getItemCount() < count);
        recyclerView.setHasMore(hasMoreData);

        refreshView();
    }


    /**
     * 显示占位图
     */
    public void refreshView() {
        // For an empty list, the placeholder shows only if initEmptyView returns a view, and
        // pulling stays off until items return; the else branch acts only while the list is
        // hidden.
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

    @Override
    protected int setContentView() {
        // Layout resource id handed to LazyLoadFragment; it must contain recyclerView, barLayout
        // and emptyLayout.
        return R.layout.view_pullrefresh;
    }

    @Override
    protected void lazyLoad() {
        recyclerView.setLinearLayout();

        adapter = initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Posting runs the page reset and request on a later UI pass instead of inside the
                // listener callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        reqData(pageIndex);
                    }
                });
            }

            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, so reqData receives the next page
                        // number, for example 2 after the first load.
                        pageIndex++;
                        reqData(pageIndex);
                    }
                });
            }
        });

        owned();
    }

    protected void initReq() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setRefreshing(true);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                reqData(pageIndex);
            }
        });
    }

    protected QuickAdapter<T> getAdapter() {
        return this.adapter;
    }

    protected PullLoadMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
