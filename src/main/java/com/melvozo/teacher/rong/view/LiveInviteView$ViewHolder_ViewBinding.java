/*
 * Binds image1, text1, text3, text4 and text5 of a LiveInviteView.ViewHolder to the matching
 * children of a source view, checking each one's type, and nulls them on unbind.
 */
package com.melvozo.teacher.rong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;

public class LiveInviteView$ViewHolder_ViewBinding implements Unbinder {
  private LiveInviteView.ViewHolder target;

  @UiThread
  public LiveInviteView$ViewHolder_ViewBinding(LiveInviteView.ViewHolder target, View source) {
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundedImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInviteView.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.text1 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
  }
}
