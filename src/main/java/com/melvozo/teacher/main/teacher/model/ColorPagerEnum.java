/*
 * Lists three pages in order, each tied to the layout resource id that getLayoutResId returns for
 * inflating that page.
 */
package com.melvozo.teacher.main.teacher.model;

import com.melvozo.teacher.R;

/**
 * 枚举分页对象
 */

public enum  ColorPagerEnum {
    ONE(R.layout.z_view_one),
    TWO(R.layout.z_view_two),
    THREE(R.layout.z_view_three);

    private int layoutResId;

    ColorPagerEnum(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
