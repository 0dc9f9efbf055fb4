/*
 * Fills PersonalityResultActivity's three view fields from its layout and clears them again on
 * unbind.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class PersonalityResultActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private PersonalityResultActivity target;

  @UiThread
  public PersonalityResultActivity_ViewBinding(PersonalityResultActivity target) {
    // The window's decor view is the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalityResultActivity_ViewBinding(PersonalityResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalityResultActivity target = this.target;
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.linear1 = null;
    target.text2 = null;

    super.unbind();
  }
}
