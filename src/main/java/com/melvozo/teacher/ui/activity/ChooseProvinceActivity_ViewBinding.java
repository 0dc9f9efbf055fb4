/*
 * Butter Knife view binding for ChooseProvinceActivity. It finds recyclerView in the given view
 * tree and assigns it to the activity; unbind clears that field and then the base bindings.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class ChooseProvinceActivity_ViewBinding extends BaseBarActivity_ViewBinding {

    private ChooseProvinceActivity target;

    @UiThread
    public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target) {
        // With no explicit root, the window's decor view is searched, covering the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseProvinceActivity target = this.target;
        // A second unbind fails here, because target was set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
