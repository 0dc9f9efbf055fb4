/*
 * Binds ForgetPasswordActivity's eight views from the layout. Debounced click listeners go on the
 * header container, the get-code text and the submit button, and all three forward to the
 * activity's onClick. unbind clears every bound field.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends com.melvozo.teacher.main.teacher.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'onClick'");
    // No castView call is made here, because the field is declared as a plain View and takes the
    // found view directly.
    target.headbar_left_btn_container = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // view is reassigned before each lookup, so each setOnClickListener attaches to the view from
    // the findRequiredView just before it; here that is tv_code.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // lyCode and lyTip are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.ly_code, "field 'lyCode'");
    target.lyCode = finder.castView(view, R.id.ly_code, "field 'lyCode'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_tip, "field 'lyTip'");
    target.lyTip = finder.castView(view, R.id.ly_tip, "field 'lyTip'");
  }

  @Override
  public void unbind(T target) {
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.lyCode = null;
    target.submit = null;
    target.lyTip = null;
  }
}
