/*
 * Assigns the fragment's three bound views from a given root view and clears them again in unbind;
 * unlike the activity binding, it has no superclass binding to call.
 */
package com.melvozo.teacher.ui.basics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BasePullRefreshFragment_ViewBinding implements Unbinder {
    private BasePullRefreshFragment target;

    @UiThread
    public BasePullRefreshFragment_ViewBinding(BasePullRefreshFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", LinearLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePullRefreshFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first means a repeated unbind throws instead of clearing twice.
        this.target = null;

        target.recyclerView = null;
        target.barLayout = null;
        target.frameLayout = null;
    }
}
