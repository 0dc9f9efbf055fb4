/*
 * Looks up AreaActivity's seven view fields by id, casting each found view to the field's declared
 * type. Clicks on the header's left container go to modeSwitch through a debouncing listener,
 * which drops rapid repeat taps. unbind nulls the same seven fields.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class AreaActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so each
    // field is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.clearEditText, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.clearEditText, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.stickListHeadersListView, "field 'mStickListHeadersListView'");
    target.mStickListHeadersListView = finder.castView(view, R.id.stickListHeadersListView, "field 'mStickListHeadersListView'");
    // mDialog is a TextView; AreaActivity hands it to the side bar in initView.
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    // The lookup message names both the field and the click method, since this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    // Stored without a cast because the field is a plain View.
    target.headbar_left_btn_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so the activity no longer holds the views.
    target.mClearEditText = null;
    target.mStickListHeadersListView = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mProgressBar = null;
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
  }
}
