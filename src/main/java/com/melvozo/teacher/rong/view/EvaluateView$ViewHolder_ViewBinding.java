/*
 * Binds the single text1 field of an EvaluateView.ViewHolder to the source view's text1 child,
 * checking that the child exists and is a TextView, and nulls the field on unbind.
 */
package com.melvozo.teacher.rong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;

public class EvaluateView$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateView.ViewHolder target;

  @UiThread
  public EvaluateView$ViewHolder_ViewBinding(EvaluateView.ViewHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateView.ViewHolder target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
