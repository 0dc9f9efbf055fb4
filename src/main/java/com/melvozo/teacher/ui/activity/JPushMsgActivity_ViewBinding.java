/*
 * ButterKnife view binding for JPushMsgActivity. The base bar binding binds its own views first.
 * This binding then looks up the required text1 view, from the decor view or a given source, and
 * stores it on the activity. unbind clears that field before the base class clears its own.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.extend.view.text.AlignTextView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class JPushMsgActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private JPushMsgActivity target;

  @UiThread
  public JPushMsgActivity_ViewBinding(JPushMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JPushMsgActivity_ViewBinding(JPushMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", AlignTextView.class);
  }

  @Override
  public void unbind() {
    JPushMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;

    super.unbind();
  }
}
