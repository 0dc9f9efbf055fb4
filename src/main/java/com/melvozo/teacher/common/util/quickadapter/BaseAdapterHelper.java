/*
 * Row holder that tags itself on the row view and caches child views by id in a SparseArray, so
 * repeated lookups for a found id skip findViewById.
 */
package com.melvozo.teacher.common.util.quickadapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的视图缓存
 */
public class BaseAdapterHelper {

    private final View view;
    private final SparseArray<View> views = new SparseArray<>();

    BaseAdapterHelper(View view) {
        this.view = view;
        view.setTag(this);
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = view.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) v;
    }
}
