/*
 * Base ListView adapter that owns its item list and reuses rows through the helper stored as each
 * row's tag. Subclasses only fill one row in convert. addAll and clear notify the list; edits made
 * through getData do not.
 */
package com.melvozo.teacher.common.util.quickadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 的通用适配器，子类在 convert 中填充一项
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its helper as its tag, set by BaseAdapterHelper's constructor, so
        // cached child views survive reuse; convertView must therefore come from this adapter.
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(View.inflate(context, layoutResId, null))
                : (BaseAdapterHelper) convertView.getTag();
        convert(helper, getItem(position), position);
        return helper.getView();
    }

    /**
     * Returns the live list, not a copy; after changing it the caller must call
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
