/*
 * Connects the activity's views to its fields and click handlers, and undoes that connection
 * later. The constructor looks up three views and stores them in the activity's fields. It then
 * attaches a click listener to twenty-two more views, each of which calls one of four activity
 * methods. unbind reverses every step and may run only once after the constructor. The base
 * binding is set up before this class's own bindings and released after them.
 */
package com.melvozo.teacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity_ViewBinding;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

public class ConditionActivity_ViewBinding extends BaseBarActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; it is null after unbind, which is how a
     * second unbind call is detected.
     */
    private ConditionActivity target;

    /**
     * Each of these view fields holds a view that was given a click listener here, so unbind can
     * detach exactly those listeners. All are set in the constructor and nulled in unbind.
     */
    private View text3View;
    private View text4View;
    private View linear1View;
    private View text2View;
    private View radioButton11View;
    private View radioButton12View;
    private View radioButton13View;
    private View radioButton14View;
    private View radioButton15View;
    private View radioButton31View;
    private View radioButton32View;
    private View radioButton33View;
    private View radioButton34View;
    private View radioButton35View;
    private View radioButton21View;
    private View radioButton22View;
    private View radioButton23View;
    private View radioButton24View;
    private View radioButton25View;
    private View radioButton26View;
    private View radioButton27View;
    private View radioButton28View;

    @UiThread
    public ConditionActivity_ViewBinding(ConditionActivity target) {
        // The window's decor view is the lookup root, so every id is searched across the whole
        // window. The content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConditionActivity_ViewBinding(final ConditionActivity target, View source) {
        // The base binding runs first, so the fields and listeners it owns are in place before
        // this class adds its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the member in that error message.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
        target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
        // One local is reused for every lookup, so each found view is also copied into its own
        // field before the local is overwritten.
        View view;
        // text3, text4, linear1 and text2 all call the same onViewClicked, which receives the
        // clicked view and so can tell them apart.
        view = Utils.findRequiredView(source, R.id.text3, "method 'onViewClicked'");
        text3View = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text4, "method 'onViewClicked'");
        text4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear1, "method 'onViewClicked'");
        linear1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
        text2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five buttons radioButton11 to radioButton15 all share onClicked.
        view = Utils.findRequiredView(source, R.id.radioButton11, "method 'onClicked'");
        radioButton11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton12, "method 'onClicked'");
        radioButton12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton13, "method 'onClicked'");
        radioButton13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton14, "method 'onClicked'");
        radioButton14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton15, "method 'onClicked'");
        radioButton15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // radioButton31 to radioButton35 share onChecked. Despite its name, it is reached through
        // a click listener, so it runs on every click, including a click on a button that is
        // already checked.
        view = Utils.findRequiredView(source, R.id.radioButton31, "method 'onChecked'");
        radioButton31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChecked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton32, "method 'onChecked'");
        radioButton32View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChecked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton33, "method 'onChecked'");
        radioButton33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChecked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton34, "method 'onChecked'");
        radioButton34View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChecked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton35, "method 'onChecked'");
        radioButton35View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChecked(p0);
            }
        });
        // The eight buttons radioButton21 to radioButton28 share onCheckedContinent, which is also
        // triggered by a click rather than by a change in checked state.
        view = Utils.findRequiredView(source, R.id.radioButton21, "method 'onCheckedContinent'");
        radioButton21View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton22, "method 'onCheckedContinent'");
        radioButton22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton23, "method 'onCheckedContinent'");
        radioButton23View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton24, "method 'onCheckedContinent'");
        radioButton24View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton25, "method 'onCheckedContinent'");
        radioButton25View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton26, "method 'onCheckedContinent'");
        radioButton26View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton27, "method 'onCheckedContinent'");
        radioButton27View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radioButton28, "method 'onCheckedContinent'");
        radioButton28View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedContinent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before anything else is cleared, so
        // any later call reaches the exception below.
        ConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared so they hold no views once the binding is gone.
        target.text1 = null;
        target.edit1 = null;
        target.edit2 = null;

        // Each listener is removed before its field is nulled, because the anonymous listeners
        // capture the activity. After removal, a click on the view no longer reaches the activity.
        text3View.setOnClickListener(null);
        text3View = null;
        text4View.setOnClickListener(null);
        text4View = null;
        linear1View.setOnClickListener(null);
        linear1View = null;
        text2View.setOnClickListener(null);
        text2View = null;
        radioButton11View.setOnClickListener(null);
        radioButton11View = null;
        radioButton12View.setOnClickListener(null);
        radioButton12View = null;
        radioButton13View.setOnClickListener(null);
        radioButton13View = null;
        radioButton14View.setOnClickListener(null);
        radioButton14View = null;
        radioButton15View.setOnClickListener(null);
        radioButton15View = null;
        radioButton31View.setOnClickListener(null);
        radioButton31View = null;
        radioButton32View.setOnClickListener(null);
        radioButton32View = null;
        radioButton33View.setOnClickListener(null);
        radioButton33View = null;
        radioButton34View.setOnClickListener(null);
        radioButton34View = null;
        radioButton35View.setOnClickListener(null);
        radioButton35View = null;
        radioButton21View.setOnClickListener(null);
        radioButton21View = null;
        radioButton22View.setOnClickListener(null);
        radioButton22View = null;
        radioButton23View.setOnClickListener(null);
        radioButton23View = null;
        radioButton24View.setOnClickListener(null);
        radioButton24View = null;
        radioButton25View.setOnClickListener(null);
        radioButton25View = null;
        radioButton26View.setOnClickListener(null);
        radioButton26View = null;
        radioButton27View.setOnClickListener(null);
        radioButton27View = null;
        radioButton28View.setOnClickListener(null);
        radioButton28View = null;

        // The base binding is released last, the reverse of the constructor, which bound it first.
        super.unbind();
    }
}
