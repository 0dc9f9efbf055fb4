/*
 * Looks up the recycler view in the quick-reply activity's layout and assigns it to the activity,
 * then clears that field again on unbind.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class QuickReplyActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private QuickReplyActivity target;

  @UiThread
  public QuickReplyActivity_ViewBinding(QuickReplyActivity target) {
    // Searches the whole window by using its decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplyActivity_ViewBinding(QuickReplyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuickReplyActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
