/*
 * ViewPager subclass that adds nothing beyond the constructor used for layout inflation.
 */
package com.melvozo.teacher.common.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
