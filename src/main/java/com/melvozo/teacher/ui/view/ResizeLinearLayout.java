/*
 * A LinearLayout subclass that adds nothing beyond the two-argument constructor needed to inflate
 * it from XML.
 */
package com.melvozo.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 登录页根布局
 */
public class ResizeLinearLayout extends LinearLayout {

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
