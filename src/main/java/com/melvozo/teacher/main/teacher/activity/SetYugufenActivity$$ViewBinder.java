/*
 * Connects SetYugufenActivity to its layout. bind finds five required views by id, casts each into
 * the activity's field of the same name, and sends clicks on the back container and the submit
 * button to modeSwitch. unbind nulls the same five fields.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class SetYugufenActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.SetYugufenActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If this view is missing or has the wrong type, the error uses the description, which names
    // both the field and the click method.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    target.headbar_left_btn_container = finder.castView(view, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.min_score, "field 'min_score'");
    target.min_score = finder.castView(view, R.id.min_score, "field 'min_score'");
    view = finder.findRequiredView(source, R.id.max_score, "field 'max_score'");
    target.max_score = finder.castView(view, R.id.max_score, "field 'max_score'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'modeSwitch'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch(p0);
      }
    });
  }

  /**
   * After unbinding, the activity's view fields are null and must not be used.
   */
  @Override
  public void unbind(T target) {
    target.headbar_left_btn_container = null;
    target.headbar_title = null;
    target.min_score = null;
    target.max_score = null;
    target.submit = null;
  }
}
