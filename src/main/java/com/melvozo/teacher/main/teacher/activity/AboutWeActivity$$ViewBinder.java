/*
 * Binds AboutWeActivity's four view fields and sends clicks on the back container to modeSwitch.
 * DebouncingOnClickListener filters rapid repeat clicks. target is final so that the listener can
 * capture it. unbind clears the fields but leaves the listener set on the view.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class AboutWeActivity$$ViewBinder<T extends AboutWeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'modeSwitch'");
    // The field is a plain View, so no cast is needed.
    target.headbar_left_btn_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modeSwitch(p0);
      }
    });
    // A missing id throws, with the quoted description in the message.
    view = finder.findRequiredView(source, R.id.about_we_tv, "field 'about_we_tv'");
    target.about_we_tv = finder.castView(view, R.id.about_we_tv, "field 'about_we_tv'");
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    view = finder.findRequiredView(source, R.id.about_phone_tv, "field 'about_phone_tv'");
    target.about_phone_tv = finder.castView(view, R.id.about_phone_tv, "field 'about_phone_tv'");
  }

  @Override public void unbind(T target) {
    target.headbar_left_btn_container = null;
    target.about_we_tv = null;
    target.headbar_title = null;
    target.about_phone_tv = null;
  }
}
