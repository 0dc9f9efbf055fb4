/*
 * Binds FeedbackActivity's header container, title, feedback input and submit button. Taps on the
 * header container and the submit button both go to the single modeSwitch method, which tells them
 * apart by view id. unbind nulls all four fields.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a listener, which is why the error description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    target.headbar_left_btn_container = finder.castView(view, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.modeSwitch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    // view is reassigned before each lookup, so the listener below attaches to the submit view and
    // not to the header container.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'modeSwitch'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.modeSwitch(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.headbar_left_btn_container = null;
    target.headbar_title = null;
    target.feedback = null;
    target.submit = null;
  }
}
