/*
 * Copies the dialog's three text views out of an inflated source into the target's package-visible
 * fields, and sets those fields back to null on unbind.
 */
package com.melvozo.teacher.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;

public class DialogOneBtn$$ViewBinder<T extends DialogOneBtn> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: the finder looks the id up in the source, raising an error that
        // quotes the field name if it is missing, and castView then converts it to TextView.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = finder.castView(view, R.id.des, "field 'des'");
        view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
        target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    }

    @Override public void unbind(T target) {
        target.titleTv = null;
        target.des = null;
        target.sure = null;
    }
}
