/*
 * Connects the reset-password activity to its layout. The two password fields are looked up and
 * assigned, and the submit view gets a debouncing click listener that calls onViewClicked. unbind
 * undoes these steps and then runs the base unbinding.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class ResetPasswordActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Holds the submit view so unbind can remove its click listener and drop the reference.
   */
  private View view2131296915;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
    view2131296915 = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a handled
    // one, so a quick double tap does not run onViewClicked twice.
    view2131296915.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;

    super.unbind();
  }
}
