/*
 * Binds MineFragment's views from its root view. The constructor looks up each required view,
 * casts it and stores it in the fragment's field. For the six clickable ids it installs a
 * debouncing listener that forwards to MineFragment.onClick. Each clickable view is also kept
 * privately so unbind can remove its listener. unbind clears all of this, and calling it a second
 * time throws IllegalStateException.
 */
package com.melvozo.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * These private fields hold the clickable views only so unbind can clear their listeners. They
   * are the only references to ly_xx and ly_sting, which have no fragment field.
   */
  private View view2131296482;

  private View view2131296483;

  private View view2131296486;

  private View view2131296488;

  private View view2131296489;

  private View view2131297005;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.user_header_img, "field 'user_header_img' and method 'onClick'");
    target.user_header_img = Utils.castView(view, R.id.user_header_img, "field 'user_header_img'", RoundedImageView.class);
    view2131297005 = view;
    // DebouncingOnClickListener drops a rapid repeat click before calling doClick. The anonymous
    // listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views not listed in @OnClick are only found and cast; no listener is set.
    target.user_nikename = Utils.findRequiredViewAsType(source, R.id.user_nikename, "field 'user_nikename'", TextView.class);
    target.tea_group = Utils.findRequiredViewAsType(source, R.id.tea_group, "field 'tea_group'", TextView.class);
    // ly_num and ly_vip are bound as fields only and never receive clicks.
    target.ly_num = Utils.findRequiredViewAsType(source, R.id.ly_num, "field 'ly_num'", LinearLayout.class);
    target.ly_vip = Utils.findRequiredViewAsType(source, R.id.ly_vip, "field 'ly_vip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_zhsz, "field 'ly_zhsz' and method 'onClick'");
    target.ly_zhsz = Utils.castView(view, R.id.ly_zhsz, "field 'ly_zhsz'", LinearLayout.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_myzb, "field 'ly_myzb' and method 'onClick'");
    target.ly_myzb = Utils.castView(view, R.id.ly_myzb, "field 'ly_myzb'", LinearLayout.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", TextView.class);
    target.gt_num = Utils.findRequiredViewAsType(source, R.id.gt_num, "field 'gt_num'", TextView.class);
    target.tjzl_num = Utils.findRequiredViewAsType(source, R.id.tjzl_num, "field 'tjzl_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_lxdd, "field 'ly_lxdd' and method 'onClick'");
    target.ly_lxdd = Utils.castView(view, R.id.ly_lxdd, "field 'ly_lxdd'", LinearLayout.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ly_xx is bound for its click alone, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ly_xx, "method 'onClick'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sting, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_header_img = null;
    target.user_nikename = null;
    target.tea_group = null;
    target.ly_num = null;
    target.ly_vip = null;
    target.ly_zhsz = null;
    target.ly_myzb = null;
    target.ll_num = null;
    target.gt_num = null;
    target.tjzl_num = null;
    target.ly_lxdd = null;

    // Removing the listeners drops each view's reference to the fragment, which the listeners hold
    // through the captured target.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
