/*
 * Connects CreateLiveActivity's form views to its fields and routes four views' clicks to
 * onViewClicked, and unbind reverses this once. The views text1 to text3 are both fields and click
 * targets, text4 only takes clicks, and the two edit fields are plain fields.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class CreateLiveActivity_ViewBinding extends BaseBarActivity_ViewBinding {
    private CreateLiveActivity target;

    /**
     * These views keep the listeners installed here, so unbind can remove them.
     */
    private View text1ViewId;
    private View text2ViewId;
    private View text3ViewId;
    private View text4ViewId;

    @UiThread
    public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
        // Lookups start at the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
        super(target, source);

        View view;
        this.target = target;

        target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
        target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
        // Here a single lookup serves both the field and the listener. castView checks that the
        // view is a TextView and throws otherwise.
        view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
        target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
        text1ViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
        target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
        text2ViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
        target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
        text3ViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // text4 only takes clicks, so it is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.text4, "method 'onViewClicked'");
        text4ViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateLiveActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit1 = null;
        target.edit2 = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;

        // Removing the listeners stops clicks from reaching the activity, which the listeners
        // capture.
        text1ViewId.setOnClickListener(null);
        text1ViewId = null;
        text2ViewId.setOnClickListener(null);
        text2ViewId = null;
        text3ViewId.setOnClickListener(null);
        text3ViewId = null;
        text4ViewId.setOnClickListener(null);
        text4ViewId = null;

        super.unbind();
    }
}
