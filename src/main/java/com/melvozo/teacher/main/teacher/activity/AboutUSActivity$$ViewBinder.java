/*
 * Binds AboutUSActivity's three view fields to views in the given source by id, and clears them
 * again on unbind. findRequiredView throws when an id is absent, using the quoted field
 * description in the message. castView casts the found view to the field's declared type.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.webview.WebView;

public class AboutUSActivity$$ViewBinder<T extends AboutUSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar_left_btn_container, "field 'backupLayout'");
    target.backupLayout = finder.castView(view, R.id.headbar_left_btn_container, "field 'backupLayout'");
    view = finder.findRequiredView(source, R.id.about_us_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.about_us_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.headbar_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.headbar_title, "field 'headTitleView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the activity from holding the view hierarchy after unbind.
    target.backupLayout = null;
    target.webView = null;
    target.headTitleView = null;
  }
}
