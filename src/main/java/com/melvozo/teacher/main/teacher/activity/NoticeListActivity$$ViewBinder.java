/*
 * Connects NoticeListActivity to its layout. bind looks up five required views in the source by
 * resource id, stores them in the activity's package-visible fields, and wires clicks on the back
 * container to modeSwitch. unbind clears those same five fields.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class NoticeListActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.NoticeListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // emptyLayout and the back container are stored as plain View, so they need no cast. The
    // others go through castView, whose description string names the field in the error if the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    target.headbar_left_btn_container = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.emptyLayout = null;
    target.sr_refresh = null;
    target.listview = null;
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
  }
}
