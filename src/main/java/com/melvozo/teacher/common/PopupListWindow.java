/*
 * Shows a RecyclerView list in a focusable popup that is full width and as tall as its content.
 * The caller supplies the QuickAdapter once with setAdapter, then replaces the whole list with
 * setData.
 */
package com.melvozo.teacher.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.extend.view.recycler.QuickAdapter;
import com.melvozo.teacher.R;

import java.util.List;

/**
 * 下拉列表弹窗
 */
public class PopupListWindow<T> extends PopupWindow {
    private final RecyclerView recyclerView;
    private QuickAdapter<T> adapter;

    public PopupListWindow(Context context) {
        // The last constructor argument makes the popup focusable.
        super(View.inflate(context, R.layout.widgets_dialog_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.widgets_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setOutsideTouchable(true);
        // ColorDrawable(0) gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setAdapter(QuickAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<T> data) {
        // setAdapter must have been called first; the adapter is emptied and then refilled, so
        // setData replaces the list rather than appending to it.
        adapter.clear();
        adapter.addAll(data);
    }
}
