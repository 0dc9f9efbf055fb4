/*
 * Wires AnswerListActivity's view fields to the views found by id in the source, casting where the
 * field type needs it. Clicks on the header's left container go to modeSwitch through a debouncing
 * listener. unbind clears the same five fields so the activity no longer holds the views.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class AnswerListActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.AnswerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    // One lookup serves both the field and the click route. findRequiredView fails on a missing id
    // instead of leaving the field null, and the message names both the field and the method.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    target.headbar_left_btn_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    // emptyLayout is declared as a plain View, so the found view is stored without a cast.
    target.emptyLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Must mirror every assignment made in bind, or a view would stay referenced after unbinding.
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
    target.sr_refresh = null;
    target.listview = null;
    target.emptyLayout = null;
  }
}
