/*
 * Binds text1 and text2 of a PhoneView.ViewHolder to the source view's children of the same ids,
 * checking that each is a TextView, and nulls both on unbind.
 */
package com.melvozo.teacher.rong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;

public class PhoneView$ViewHolder_ViewBinding implements Unbinder {
  private PhoneView.ViewHolder target;

  @UiThread
  public PhoneView$ViewHolder_ViewBinding(PhoneView.ViewHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneView.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
  }
}
