/*
 * Finds the three views named by the activity's @BindView fields in a view tree and assigns them,
 * after the BaseBarActivity binding fills its own fields; unbind reverses this.
 */
package com.melvozo.teacher.ui.basics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BasePullRefreshActivity_ViewBinding extends BaseBarActivity_ViewBinding {
    private BasePullRefreshActivity target;

    @UiThread
    public BasePullRefreshActivity_ViewBinding(BasePullRefreshActivity target) {
        // With no explicit root, the window's decor view is searched, so the lookup covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasePullRefreshActivity_ViewBinding(BasePullRefreshActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must provide all three ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", LinearLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BasePullRefreshActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.recyclerView = null;
        target.barLayout = null;
        target.frameLayout = null;

        super.unbind();
    }
}
