/*
 * Banner container that is a ViewFlipper with a nested switch-callback interface; it adds no
 * behavior of its own beyond the inflation constructor.
 */
package com.melvozo.teacher.common.ui.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * 轮播图容器
 */
public class ViewFlow extends ViewFlipper {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
