/*
 * Connects the views of a MineFragment layout to that fragment's fields and sends their clicks to
 * its onClick method. bind looks up each required view by id in source, casts it into the matching
 * target field, and attaches a DebouncingOnClickListener to the header image and the four ly_ rows
 * so that each click calls target.onClick. unbind sets the same eleven fields back to null, so
 * bind must run before the fragment touches any of them.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.imageview.CircleImageView;

/**
 * The generic bound T lets this binder fill a MineFragment or any subclass of it, since the fields
 * are set through the declared type.
 */
public class MineFragment$$ViewBinder<T extends com.melvozo.teacher.main.teacher.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; a layout missing any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.user_header_img, "field 'user_header_img' and method 'onClick'");
    target.user_header_img = finder.castView(view, R.id.user_header_img, "field 'user_header_img'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only stored, with no click handling, because the fragment just writes
    // text or images into them.
    view = finder.findRequiredView(source, R.id.userinfo_container, "field 'userinfoContainer'");
    target.userinfoContainer = finder.castView(view, R.id.userinfo_container, "field 'userinfoContainer'");
    view = finder.findRequiredView(source, R.id.user_nikename, "field 'userNikename'");
    target.userNikename = finder.castView(view, R.id.user_nikename, "field 'userNikename'");
    view = finder.findRequiredView(source, R.id.user_department, "field 'departmentView'");
    target.departmentView = finder.castView(view, R.id.user_department, "field 'departmentView'");
    view = finder.findRequiredView(source, R.id.ly_zhsz, "field 'ly_zhsz' and method 'onClick'");
    target.ly_zhsz = finder.castView(view, R.id.ly_zhsz, "field 'ly_zhsz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_yjfk, "field 'ly_yjfk' and method 'onClick'");
    target.ly_yjfk = finder.castView(view, R.id.ly_yjfk, "field 'ly_yjfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_gyqxb, "field 'ly_gyqxb' and method 'onClick'");
    target.ly_gyqxb = finder.castView(view, R.id.ly_gyqxb, "field 'ly_gyqxb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_rjgx, "field 'ly_rjgx' and method 'onClick'");
    target.ly_rjgx = finder.castView(view, R.id.ly_rjgx, "field 'ly_rjgx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views are filled by the fragment's chat-count request once its response
    // arrives.
    view = finder.findRequiredView(source, R.id.mine_reply_lastweek_hint, "field 'replyLastweekHintView'");
    target.replyLastweekHintView = finder.castView(view, R.id.mine_reply_lastweek_hint, "field 'replyLastweekHintView'");
    view = finder.findRequiredView(source, R.id.mine_reply_lastweek, "field 'replyLastweekView'");
    target.replyLastweekView = finder.castView(view, R.id.mine_reply_lastweek, "field 'replyLastweekView'");
    view = finder.findRequiredView(source, R.id.mine_reply_all, "field 'replyAllView'");
    target.replyAllView = finder.castView(view, R.id.mine_reply_all, "field 'replyAllView'");
  }

  /**
   * Every field that bind assigned is cleared here, so a callback that arrives after the
   * fragment's view is destroyed sees null instead of a detached view.
   */
  @Override
  public void unbind(T target) {
    target.user_header_img = null;
    target.userinfoContainer = null;
    target.userNikename = null;
    target.departmentView = null;
    target.ly_zhsz = null;
    target.ly_yjfk = null;
    target.ly_gyqxb = null;
    target.ly_rjgx = null;
    target.replyLastweekHintView = null;
    target.replyLastweekView = null;
    target.replyAllView = null;
  }
}
