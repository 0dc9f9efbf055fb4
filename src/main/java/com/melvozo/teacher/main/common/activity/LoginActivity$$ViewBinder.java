/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes their clicks.
 * bind looks up each id in source, casts the view to the field's type and stores it on target. The
 * phone, password, submit and forgot-password views also get a click listener that forwards to
 * target.onClick. unbind sets the same six fields back to null.
 */
package com.melvozo.teacher.main.common.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.melvozo.teacher.main.common.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each bound id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container'");
    // Stored without a cast because the field is declared as a plain View.
    target.headbar_left_btn_container = view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession before handing
    // the view to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onClick'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_forgetpwd, "field 'toForgetpwd' and method 'onClick'");
    target.toForgetpwd = finder.castView(view, R.id.to_forgetpwd, "field 'toForgetpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
    target.etPhone = null;
    target.etPassword = null;
    target.submit = null;
    target.toForgetpwd = null;
  }
}
