/*
 * Wires MyMessageActivity to its layout. The two-argument constructor finds two TextViews and two
 * LinearLayouts in the given root view and stores them in the activity's fields. It also makes
 * both LinearLayouts forward clicks to the activity's onClick. The one-argument form uses the
 * window's decor view as the root. unbind reverses this and may run only once per binding.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class MyMessageActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private MyMessageActivity target;

  /**
   * Kept only so unbind can detach the click listener from the tuisong_msn row; view2131296919
   * plays the same role for system_msn.
   */
  private View view2131296981;

  private View view2131296919;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tuisong_show = Utils.findRequiredViewAsType(source, R.id.tuisong_show, "field 'tuisong_show'", TextView.class);
    target.system_show = Utils.findRequiredViewAsType(source, R.id.system_show, "field 'system_show'", TextView.class);
    View view;
    // Throws if the layout lacks this id, and the message names both the field and the click
    // method, so the failure points at either use.
    view = Utils.findRequiredView(source, R.id.tuisong_msn, "field 'tuisong_msn' and method 'onClick'");
    target.tuisong_msn = Utils.castView(view, R.id.tuisong_msn, "field 'tuisong_msn'", LinearLayout.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_msn, "field 'system_msn' and method 'onClick'");
    target.system_msn = Utils.castView(view, R.id.system_msn, "field 'system_msn'", LinearLayout.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuisong_show = null;
    target.system_show = null;
    target.tuisong_msn = null;
    target.system_msn = null;

    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;

    super.unbind();
  }
}
