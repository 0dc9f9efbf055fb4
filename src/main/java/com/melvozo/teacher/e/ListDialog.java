/*
 * Dialog holding a vertical RecyclerView whose rows come from an adapter the caller supplies.
 * setAdapter must be called before setItems, which replaces all of the adapter's contents.
 */
package com.melvozo.teacher.e;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.extend.view.recycler.QuickAdapter;
import com.melvozo.teacher.R;

import java.util.List;

/**
 * 列表选择框，列表项由调用方的适配器画出
 */
public class ListDialog<T> extends Dialog {
    private final RecyclerView recyclerView;
    private QuickAdapter<T> adapter;

    public ListDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.widgets_dialog_list);
        recyclerView = (RecyclerView) findViewById(R.id.widgets_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(QuickAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears and then adds, so the list shows exactly the given items; with no adapter set yet,
     * this call throws NullPointerException.
     */
    public void setItems(List<T> items) {
        adapter.clear();
        adapter.addAll(items);
    }
}
