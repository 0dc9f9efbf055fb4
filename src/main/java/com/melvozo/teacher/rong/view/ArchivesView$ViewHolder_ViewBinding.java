/*
 * Binds the five view fields of an ArchivesView.ViewHolder to children of a source view by
 * resource id, and nulls them again on unbind. The constructor looks up each child with
 * Utils.findRequiredViewAsType, which checks that the child exists and has the expected type. Call
 * unbind no more than once: a second call throws.
 */
package com.melvozo.teacher.rong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;

public class ArchivesView$ViewHolder_ViewBinding implements Unbinder {
  private ArchivesView.ViewHolder target;

  @UiThread
  public ArchivesView$ViewHolder_ViewBinding(ArchivesView.ViewHolder target, View source) {
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundedImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivesView.ViewHolder target = this.target;
    // The held reference is cleared before the fields, so a second unbind finds null here and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.image2 = null;
  }
}
