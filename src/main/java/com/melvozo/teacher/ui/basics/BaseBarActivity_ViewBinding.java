/*
 * ButterKnife binding for BaseBarActivity. The constructor finds the four toolbar views in a
 * source view, which defaults to the decor view, and stores them in the activity's fields. unbind
 * nulls those fields and drops the target.
 */
package com.melvozo.teacher.ui.basics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;

public class BaseBarActivity_ViewBinding implements Unbinder {
  private BaseBarActivity target;

  @UiThread
  public BaseBarActivity_ViewBinding(BaseBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBarActivity_ViewBinding(BaseBarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the content must
    // contain all four ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.toolbarRimg = Utils.findRequiredViewAsType(source, R.id.toolbar_rimg, "field 'toolbarRimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBarActivity target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbarRimg = null;
  }
}
