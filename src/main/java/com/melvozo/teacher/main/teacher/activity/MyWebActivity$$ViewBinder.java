/*
 * Ties the views of a MyWebActivity layout to the activity's fields and sends clicks on the
 * header's left button container to the activity's onClick. unbind clears the same fields that
 * bind set.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class MyWebActivity$$ViewBinder<T extends MyWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.video_view, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.video_webview_ll, "field 'll'");
    target.ll = finder.castView(view, R.id.video_webview_ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'finish' and method 'onClick'");
    // The click container is stored as a plain View, so it needs no castView call.
    target.finish = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one tap leads to one onClick
    // call and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.headbar_title, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.headbar_left_text, "field 'back'");
    target.back = finder.castView(view, R.id.headbar_left_text, "field 'back'");
    target.topbar = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
  }

  /**
   * Nulls each field that bind assigned, so the activity stops referencing the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.videoview = null;
    target.ll = null;
    target.finish = null;
    target.title_tv = null;
    target.back = null;
    target.topbar = null;
  }
}
