/*
 * Binds sixteen annotated fields of MyOrderDetailActivity to views in the given root and routes
 * clicks on text5, text6 and text9 to onViewClicked, which chooses the action by view id.
 * Construction runs the base class binding first, then these lookups; the single-argument
 * constructor binds against the window's decor view. unbind clears every field and the three
 * listeners, then lets the base class undo its own part.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.extend.view.rating.RatingBar;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class MyOrderDetailActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private MyOrderDetailActivity target;

  /**
   * Holds the text5 view so unbind can remove its listener; the next two fields do the same for
   * text6 and text9.
   */
  private View view2131296946;

  private View view2131296947;

  private View view2131296950;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout change that drops one of these ids therefore fails at bind time rather than
    // later at use.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundedImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text5, "field 'text5' and method 'onViewClicked'");
    target.text5 = Utils.castView(view, R.id.text5, "field 'text5'", TextView.class);
    view2131296946 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, which guards against a double tap opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text6, "field 'text6' and method 'onViewClicked'");
    target.text6 = Utils.castView(view, R.id.text6, "field 'text6'", TextView.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text9, "field 'text9' and method 'onViewClicked'");
    target.text9 = Utils.castView(view, R.id.text9, "field 'text9'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 'text10'", TextView.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
    target.text10 = null;
    target.text11 = null;
    target.ratingBar = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;

    // The base binding is undone last, after this class's own fields.
    super.unbind();
  }
}
