/*
 * Binds SendMsgStudentFragment's fields to views in the given layout and routes clicks on linear2
 * to onViewClicked. unbind reverses all of this. The constructor must run before the fragment uses
 * the fields, and unbind may be called only once.
 */
package com.melvozo.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.teacher.R;

public class SendMsgStudentFragment_ViewBinding implements Unbinder {
    private SendMsgStudentFragment target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewLinear2;

    @UiThread
    public SendMsgStudentFragment_ViewBinding(SendMsgStudentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view has another type; the string names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
        target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linear2, "method 'onViewClicked'");
        viewLinear2 = view;
        // The debouncing listener lets one click through and drops repeats that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMsgStudentFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.text1 = null;
        target.image1 = null;
        target.next = null;
        target.checkbox1 = null;
        target.tips = null;
        // The listener holds the fragment, so it is removed before the view reference is dropped.
        viewLinear2.setOnClickListener(null);
        viewLinear2 = null;
    }
}
