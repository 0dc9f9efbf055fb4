/*
 * Connects MySettingsActivity's two clickable rows to its onClick handler, and takes those links
 * down again on unbind.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class MySettingsActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private MySettingsActivity target;
  private View helpView;
  private View gywmView;

  @UiThread
  public MySettingsActivity_ViewBinding(MySettingsActivity target) {
    // Without an explicit source view, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingsActivity_ViewBinding(final MySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_help, "method 'onClick'");
    helpView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before forwarding the click
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gywm, "method 'onClick'");
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpView.setOnClickListener(null);
    helpView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;

    super.unbind();
  }
}
