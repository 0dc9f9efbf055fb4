/*
 * ButterKnife binding for LoginActivity. The constructor looks up each required view in the decor
 * view or a given source and assigns the five bound fields. It then attaches one click listener
 * each to text1 and text2, and both route to onViewClicked. It keeps those two views so that
 * unbind can detach the listeners after clearing the fields.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.ui.view.ResizeLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the text1 view, and the field below holds the text2 view, so that unbind can remove
   * their click listeners.
   */
  private View view2131296931;

  private View view2131296942;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ResizeLinearLayout.class);
    target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    target.rl_whole_login = Utils.findRequiredViewAsType(source, R.id.rl_whole_login, "field 'rl_whole_login'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "method 'onViewClicked'");
    view2131296931 = view;
    // ButterKnife's debouncing listener drops further clicks on bound views until its posted
    // re-enable runs; this is separate from the 500 ms disable inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;
    target.root_view = null;
    target.rl_logo = null;
    target.rl_whole_login = null;

    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
  }
}
