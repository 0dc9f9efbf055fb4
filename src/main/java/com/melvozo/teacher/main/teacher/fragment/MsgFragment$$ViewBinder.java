/*
 * Connects MsgFragment's annotated view fields and its click handler to the views of an inflated
 * layout, and later lets go of them. bind looks up each id in the source hierarchy through the
 * Finder, casts the view to the field's type and stores it on the fragment. The two row containers
 * also get a click listener that calls the fragment's onClick. unbind clears the same fields, so
 * the fragment can treat a null view field as a sign that its view is gone.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.R;

/**
 * Typed on MsgFragment or any subclass of it, so the same binder fills the fields for either.
 */
public class MsgFragment$$ViewBinder<T extends com.melvozo.teacher.main.teacher.fragment.MsgFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an exception that
   * carries the description string naming the field. castView fails the same way when the view is
   * not of the declared type. Fields are filled in this order, and a failure partway leaves the
   * earlier ones already set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container'");
    target.headbar_left_btn_container = view;
    view = finder.findRequiredView(source, R.id.avatar_xitong, "field 'avatarXitong'");
    target.avatarXitong = (RoundedImageView) finder.castView(view, R.id.avatar_xitong, "field 'avatarXitong'");
    view = finder.findRequiredView(source, R.id.time_xitong, "field 'timeXitong'");
    target.timeXitong = (TextView) finder.castView(view, R.id.time_xitong, "field 'timeXitong'");
    view = finder.findRequiredView(source, R.id.right_xitong, "field 'rightXitong'");
    target.rightXitong = (LinearLayout) finder.castView(view, R.id.right_xitong, "field 'rightXitong'");
    view = finder.findRequiredView(source, R.id.name_xitong, "field 'nameXitong'");
    target.nameXitong = (TextView) finder.castView(view, R.id.name_xitong, "field 'nameXitong'");
    view = finder.findRequiredView(source, R.id.text_xitong, "field 'textXitong'");
    target.textXitong = (TextView) finder.castView(view, R.id.text_xitong, "field 'textXitong'");
    view = finder.findRequiredView(source, R.id.contentView_xitong, "field 'contentViewXitong'");
    target.contentViewXitong = (LinearLayout) finder.castView(view, R.id.contentView_xitong, "field 'contentViewXitong'");
    view = finder.findRequiredView(source, R.id.msg_count_xitong, "field 'msgCountXitong'");
    target.msgCountXitong = (TextView) finder.castView(view, R.id.msg_count_xitong, "field 'msgCountXitong'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.rl_xitong, "field 'rlXitong' and method 'onClick'");
    target.rlXitong = (RelativeLayout) finder.castView(view, R.id.rl_xitong, "field 'rlXitong'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap opens the notice list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_xuexiao, "field 'avatarXuexiao'");
    target.avatarXuexiao = (RoundedImageView) finder.castView(view, R.id.avatar_xuexiao, "field 'avatarXuexiao'");
    view = finder.findRequiredView(source, R.id.time_xuexiao, "field 'timeXuexiao'");
    target.timeXuexiao = (TextView) finder.castView(view, R.id.time_xuexiao, "field 'timeXuexiao'");
    view = finder.findRequiredView(source, R.id.right_xuexiao, "field 'rightXuexiao'");
    target.rightXuexiao = (LinearLayout) finder.castView(view, R.id.right_xuexiao, "field 'rightXuexiao'");
    view = finder.findRequiredView(source, R.id.name_xuexiao, "field 'nameXuexiao'");
    target.nameXuexiao = (TextView) finder.castView(view, R.id.name_xuexiao, "field 'nameXuexiao'");
    view = finder.findRequiredView(source, R.id.text_xuexiao, "field 'textXuexiao'");
    target.textXuexiao = (TextView) finder.castView(view, R.id.text_xuexiao, "field 'textXuexiao'");
    view = finder.findRequiredView(source, R.id.contentView_xuexiao, "field 'contentViewXuexiao'");
    target.contentViewXuexiao = (LinearLayout) finder.castView(view, R.id.contentView_xuexiao, "field 'contentViewXuexiao'");
    view = finder.findRequiredView(source, R.id.msg_count_xuexiao, "field 'msgCountXuexiao'");
    target.msgCountXuexiao = (TextView) finder.castView(view, R.id.msg_count_xuexiao, "field 'msgCountXuexiao'");
    view = finder.findRequiredView(source, R.id.rl_xuexiao, "field 'rlXuexiao' and method 'onClick'");
    target.rlXuexiao = (RelativeLayout) finder.castView(view, R.id.rl_xuexiao, "field 'rlXuexiao'");
    // The second row is routed the same way; onClick tells the two rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Nulls every field set in bind, including both rows. The click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.headbar_left_btn_container = null;
    target.avatarXitong = null;
    target.timeXitong = null;
    target.rightXitong = null;
    target.nameXitong = null;
    target.textXitong = null;
    target.contentViewXitong = null;
    target.msgCountXitong = null;
    target.rlXitong = null;
    target.avatarXuexiao = null;
    target.timeXuexiao = null;
    target.rightXuexiao = null;
    target.nameXuexiao = null;
    target.textXuexiao = null;
    target.contentViewXuexiao = null;
    target.msgCountXuexiao = null;
    target.rlXuexiao = null;
  }
}
