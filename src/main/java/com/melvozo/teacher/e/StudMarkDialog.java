/*
 * Bottom sheet dialog with three marking choices and a cancel button. Any of the four buttons
 * closes the dialog, but only the three choices are passed on to the listener set through
 * setOnClickListener.
 */
package com.melvozo.teacher.e;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melvozo.teacher.R;

/**
 * 标记学生：text1 重点发展，text2 保持联系，text3 兴趣不大
 */
public class StudMarkDialog extends Dialog {
    private View.OnClickListener listener;

    public StudMarkDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.widgets_dialog_stud_mark);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the click is forwarded, so it is already closed
                // when the listener acts. The listener field is read at click time, so setting it
                // after construction still works.
                dismiss();
                if (v.getId() != R.id.widgets_sheet_cancel && listener != null) {
                    listener.onClick(v);
                }
            }
        };
        // The layout must contain all four ids; if one is missing, findViewById returns null here
        // and the constructor throws.
        for (int id : new int[]{R.id.text1, R.id.text2, R.id.text3, R.id.widgets_sheet_cancel}) {
            findViewById(id).setOnClickListener(click);
        }
        // The sheet sits at the bottom of the screen at full width, with the height of its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
