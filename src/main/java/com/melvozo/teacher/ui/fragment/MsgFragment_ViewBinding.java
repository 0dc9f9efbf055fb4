/*
 * Binds MsgFragment's views: it looks up the required views, stores them in the fragment's fields
 * and routes clicks on the three text views to onViewClicked. unbind reverses this by clearing the
 * fields and removing the listeners.
 */
package com.melvozo.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind is rejected on that basis.
   */
  private MsgFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View text1View;
  private View text2View;
  private View text3View;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing or has the wrong type, naming the field in
    // the message.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.sendcode = Utils.findRequiredViewAsType(source, R.id.sendcode, "field 'sendcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text1, "method 'onViewClicked'");
    text1View = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "method 'onViewClicked'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are set to null here, so late callbacks in MsgFragment must check them for
    // null.
    target.pullLoadMoreRecyclerView = null;
    target.sendcode = null;

    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
  }
}
