/*
 * Binds ChatRoomActivity's text1 view to its field and sends its debounced clicks to
 * onViewClicked, which takes no view argument; unbind clears both.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.ui.view.TextSquareView;

public class ChatRoomActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private ChatRoomActivity target;

  private View text1View;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when the layout lacks text1, so a missing view fails at binding rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextSquareView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException. Otherwise the field and
    // listener are cleared before the base class unbinds.
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;

    text1View.setOnClickListener(null);
    text1View = null;

    super.unbind();
  }
}
