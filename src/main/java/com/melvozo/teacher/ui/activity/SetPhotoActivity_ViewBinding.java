/*
 * Binds the photo activity's avatar image and makes it clickable. The view found by id is cast to
 * RoundedImageView, stored on the activity and in this binding, and given a debouncing listener
 * that calls onViewClicked. unbind clears the field and the listener, then runs the base
 * unbinding.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;

public class SetPhotoActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private SetPhotoActivity target;

  private View view2131296422;

  @UiThread
  public SetPhotoActivity_ViewBinding(SetPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhotoActivity_ViewBinding(final SetPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the same view object is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", RoundedImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;

    view2131296422.setOnClickListener(null);
    view2131296422 = null;

    super.unbind();
  }
}
