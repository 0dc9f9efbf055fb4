/*
 * Binds HollandResultActivity's radar chart and two text views by id after the superclass
 * bindings, and unbind clears them before calling super.unbind; unbinding twice throws.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.ui.view.RadarChartView;

public class HollandResultActivity_ViewBinding extends BaseBarActivity_ViewBinding {
  private HollandResultActivity target;

  @UiThread
  public HollandResultActivity_ViewBinding(HollandResultActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HollandResultActivity_ViewBinding(HollandResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.radarChartView = Utils.findRequiredViewAsType(source, R.id.radarChartView, "field 'radarChartView'", RadarChartView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    HollandResultActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarChartView = null;
    target.text1 = null;
    target.text2 = null;

    super.unbind();
  }
}
