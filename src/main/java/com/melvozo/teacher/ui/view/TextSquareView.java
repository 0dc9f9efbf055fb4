/*
 * A CheckedTextView kept square by measuring its height with the width spec.
 */
package com.melvozo.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 正方形的可选中文字
 */
public class TextSquareView extends CheckedTextView {

    public TextSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec ties the height to the width; with an exact
        // width of 120 px the height is also exactly 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
