/*
 * Binds the tab strip and pager of MyOverseasOrderActivity from the given root view after the base
 * binding; the one-argument constructor uses the window's decor view. unbind clears both fields
 * and then the base binding, and throws if called twice.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class MyOverseasOrderActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private MyOverseasOrderActivity target;

  @UiThread
  public MyOverseasOrderActivity_ViewBinding(MyOverseasOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOverseasOrderActivity_ViewBinding(MyOverseasOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so a renamed id
    // fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOverseasOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
