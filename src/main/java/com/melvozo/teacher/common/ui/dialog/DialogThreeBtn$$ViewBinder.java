/*
 * Fills the dialog's three public text-view fields from the views with matching ids in the given
 * source, and sets them back to null on unbind. Each lookup is required, so a missing view makes
 * the finder fail with the quoted field name. castView then converts each view to TextView.
 */
package com.melvozo.teacher.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;

public class DialogThreeBtn$$ViewBinder<T extends DialogThreeBtn> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tv_msg_title'");
        target.tv_msg_title = finder.castView(view, R.id.tv_msg_title, "field 'tv_msg_title'");
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view = finder.findRequiredView(source, R.id.right_btn, "field 'right_btn'");
        target.right_btn = finder.castView(view, R.id.right_btn, "field 'right_btn'");
    }

    @Override public void unbind(T target) {
        target.tv_msg_title = null;
        target.message = null;
        target.right_btn = null;
    }
}
