/*
 * Connects ResetPasswordActivity to its layout. bind finds five required views by id, casts each
 * into the activity's matching field, and routes clicks on the back container and the submit
 * button to the single onClick method. unbind sets all five fields back to null.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbarLeftBtnContainer' and method 'onClick'");
    target.headbarLeftBtnContainer = finder.castView(view, R.id.headbar_left_btn_container, "field 'headbarLeftBtnContainer'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbarTitle'");
    target.headbarTitle = finder.castView(view, R.id.headbar_title, "field 'headbarTitle'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'etPasswordConfirm'");
    target.etPasswordConfirm = finder.castView(view, R.id.et_password_confirm, "field 'etPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references so the activity holds no views after unbinding; any later use of these
   * fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.headbarLeftBtnContainer = null;
    target.headbarTitle = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.submit = null;
  }
}
