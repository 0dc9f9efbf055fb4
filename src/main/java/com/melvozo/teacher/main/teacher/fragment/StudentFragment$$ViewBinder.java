/*
 * Binds the student fragment's layout views to its fields and routes clicks on the two header
 * buttons to its onClick method. bind must run after the fragment's view is inflated, and unbind
 * clears every field again, which is what lets the fragment's network callbacks detect a destroyed
 * view by checking for null.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.AutoSwipeRefreshLayout;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;

public class StudentFragment$$ViewBinder<T extends StudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the layout lacks this
    // id, so a missing view shows up at bind time, not later as a null field.
    view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = view;
    view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    // castView checks the found view against the field's type and uses the same description in its
    // error if the cast fails.
    target.sr_refresh = (AutoSwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (AutoLoadListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = (TextView) finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = (View) finder.findRequiredView(source, R.id.headbar_left_text, "field 'headbar_left_text'");
    target.headbar_left_text = (TextView) finder.castView(view, R.id.headbar_left_text, "field 'headbar_left_text'");
    view = (View) finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'onClick'");
    target.headbar_left_btn_container = view;
    // Repeated taps in quick succession are ignored, so one tap opens only one picker screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.headbar_right_btn, "field 'headbar_right_btn' and method 'onClick'");
    target.headbar_right_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets fragment code see a null view after onDestroyView and return early.
    target.emptyLayout = null;
    target.sr_refresh = null;
    target.listview = null;
    target.headbar_title = null;
    target.headbar_left_text = null;
    target.headbar_left_btn_container = null;
    target.headbar_right_btn = null;
  }
}
