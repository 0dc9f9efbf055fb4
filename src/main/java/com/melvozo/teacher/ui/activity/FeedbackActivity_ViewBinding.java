/*
 * Connects FeedbackActivity to its layout. The constructor finds the feedback field, the submit
 * button and the title by id, and fails if any is missing or of the wrong type. Clicks on submit
 * and on the back container are routed to target.onClick through debouncing listeners. unbind
 * reverses all of this, nulling the activity's fields and clearing both listeners, and it may run
 * only once.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  private View leftBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, when the id is absent or the
    // view is not the expected type.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    // Kept so unbind can remove the listener later.
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headbar_title = Utils.findRequiredViewAsType(source, R.id.headbar_title, "field 'headbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headbar_left_btn_container, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback = null;
    target.submit = null;
    target.headbar_title = null;

    submitView.setOnClickListener(null);
    submitView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
