/*
 * Connects ChatPrivateActivity's layout views to its fields and click handler, and undoes those
 * links in unbind. All five clicks reach onViewClicked, which picks an action by the clicked
 * view's id.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.extend.view.SlideButton;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

/**
 * ButterKnife binding for ChatPrivateActivity. It fills slideButton and text5 and routes clicks on
 * text1, text2, text3, text4 and text5 to onViewClicked.
 */
public class ChatPrivateActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private ChatPrivateActivity target;

  private View text5View;

  private View text1View;

  private View text2View;

  private View text3View;

  private View text4View;

  @UiThread
  public ChatPrivateActivity_ViewBinding(ChatPrivateActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatPrivateActivity_ViewBinding(final ChatPrivateActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required-view lookups throw when an id is missing from the layout, so a layout without
    // these views fails at binding time rather than on first use.
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slideButton, "field 'slideButton'", SlideButton.class);
    View view;
    // text5 is both a field and a click target, so one lookup fills the field and the same view
    // gets the listener; text1 to text4 only get listeners.
    view = Utils.findRequiredView(source, R.id.text5, "field 'text5' and method 'onViewClicked'");
    target.text5 = Utils.castView(view, R.id.text5, "field 'text5'", TextView.class);
    text5View = view;
    // Debounced listeners ignore rapid repeated taps, so a quick double tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "method 'onViewClicked'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "method 'onViewClicked'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "method 'onViewClicked'");
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws. Otherwise the fields and every listener are
    // cleared before the base class unbinds its own bindings.
    ChatPrivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideButton = null;
    target.text5 = null;

    text5View.setOnClickListener(null);
    text5View = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text4View.setOnClickListener(null);
    text4View = null;

    super.unbind();
  }
}
