/*
 * Butter Knife binding for SettingsActivity. The constructor finds each required view by id and
 * stores it in the activity's field. It also wires the avatar row and the logout button to
 * target.onClick through debouncing listeners. unbind clears the fields and listeners. Views are
 * looked up in the given root, so binding must follow setContentView.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

/**
 * Extends the base bar binding, so the base views are bound first by the super call and released
 * last by super.unbind.
 */
public class SettingsActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * Logout button (next_btn), kept so unbind can remove its click listener.
   */
  private View view2131296518;

  /**
   * Avatar row (ly_avator), kept so unbind can remove its click listener.
   */
  private View view2131296479;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no separate root given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.college_name = Utils.findRequiredViewAsType(source, R.id.college_name, "field 'college_name'", TextView.class);
    // next_btn is both a field and a click target, so it is found as a plain View, cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userHeaderImg = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'userHeaderImg'", RoundedImageView.class);
    target.tag_collage_name = Utils.findRequiredViewAsType(source, R.id.tag_collage_name, "field 'tag_collage_name'", TextView.class);
    target.tag_phone = Utils.findRequiredViewAsType(source, R.id.tag_phone, "field 'tag_phone'", TextView.class);
    target.tag_name = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tag_name'", TextView.class);
    // ly_avator has no field; it is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.ly_avator, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;
    target.user_name = null;
    target.college_name = null;
    target.next_btn = null;
    target.userHeaderImg = null;
    target.tag_collage_name = null;
    target.tag_phone = null;
    target.tag_name = null;

    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;

    super.unbind();
  }
}
