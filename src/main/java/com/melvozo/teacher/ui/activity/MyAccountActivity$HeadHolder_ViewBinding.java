/*
 * Binds the five header views of MyAccountActivity.HeadHolder from an inflated view and releases
 * them again. The constructor looks each one up by ID and casts it into the holder's fields, and
 * unbind clears those references.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;

public class MyAccountActivity$HeadHolder_ViewBinding implements Unbinder {
  private MyAccountActivity.HeadHolder target;

  @UiThread
  public MyAccountActivity$HeadHolder_ViewBinding(MyAccountActivity.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the ID is not in source or the view has another type; the
    // quoted string names the field in that error.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", ImageView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity.HeadHolder target = this.target;
    // A second call finds target already null and throws, so the owner may unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.item1 = null;
    target.item2 = null;
    target.linear1 = null;
  }
}
