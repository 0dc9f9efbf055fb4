/*
 * Waiting dialog whose layout is set in the constructor, so title can be set before the first
 * show; touches outside do not cancel it.
 */
package com.melvozo.teacher.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 等待对话框，title 为提示文字
 */
public class DialogUtils extends Dialog {
    public TextView title;

    public DialogUtils(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.widgets_dialog_waiting);
        setCanceledOnTouchOutside(false);
        title = (TextView) findViewById(R.id.widgets_waiting_title);
    }
}
