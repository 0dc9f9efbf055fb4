/*
 * Builds a menu dialog anchored to the bottom of the screen at full width, with rows added as text
 * views by addItems. Each row remembers its index at the time it was added. A tap dismisses the
 * dialog and then reports that index to the single listener; the cancel row only dismisses.
 */
package com.melvozo.teacher.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 底部弹出的菜单，点选项回调其序号 (从 0 起)
 */
public class ActionSheetDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Container for the rows; a row's child index here is the position it reports.
     */
    private final LinearLayout items;
    private final TextView cancel;
    private OnItemClickListener listener;

    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.widgets_action_sheet);
        items = (LinearLayout) findViewById(R.id.widgets_sheet_items);
        cancel = (TextView) findViewById(R.id.widgets_sheet_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window gravity and size are applied after setContentView, placing the sheet at the
        // bottom, full width and as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }

    public void addItems(String... titles) {
        for (String title : titles) {
            // Taken from the current child count before the row is added, so indices continue
            // across calls: addItems("A", "B") gives 0 and 1, and a later addItems("C") gives 2.
            final int position = items.getChildCount();
            TextView item = (TextView) View.inflate(getContext(), R.layout.widgets_action_sheet_item, null);
            item.setText(title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs. The listener is read at tap
                    // time, so it may be set after the rows are added; with no listener a tap just
                    // closes the dialog.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            items.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
