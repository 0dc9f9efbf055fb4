/*
 * Binds NoticeDetailActivity's header title, back container and notice WebView from its layout and
 * sends clicks on the container to the activity's onClick. unbind nulls the three fields.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvozo.teacher.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headbar_title'");
    target.headbar_title = finder.castView(view, R.id.headbar_title, "field 'headbar_title'");
    // The container stays a plain View; the debouncing listener ignores rapid repeat taps and
    // passes each click to onClick, which checks the view id.
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'headbar_left_btn_container' and method 'onClick'");
    target.headbar_left_btn_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout's notice_webview is stored in the field named videowebview.
    view = finder.findRequiredView(source, R.id.notice_webview, "field 'videowebview'");
    target.videowebview = finder.castView(view, R.id.notice_webview, "field 'videowebview'");
  }

  /**
   * Nulls each bound field so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.headbar_title = null;
    target.headbar_left_btn_container = null;
    target.videowebview = null;
  }
}
