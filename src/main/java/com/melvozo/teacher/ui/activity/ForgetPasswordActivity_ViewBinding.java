/*
 * Binds ForgetPasswordActivity's two text fields and routes clicks on the code button and the
 * submit button to onViewClicked, on top of the bindings set up by BaseBarActivity_ViewBinding.
 * unbind clears this class's fields and listeners before calling super.unbind, and it throws on a
 * second call.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class ForgetPasswordActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View codeView;

  private View submitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    // The superclass binds its bar views first, before these fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if either id is missing or is not a ClearEditText.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;

    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The superclass is unbound last, the reverse of construction order.
    super.unbind();
  }
}
