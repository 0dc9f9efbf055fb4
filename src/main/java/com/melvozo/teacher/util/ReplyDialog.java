/*
 * A dialog with a title, an editable text box and cancel and confirm buttons from one layout; the
 * constructor looks up the views and wires both buttons. Cancel only dismisses. Confirm passes the
 * EditText itself to the listener as its View argument, so the listener can read the typed text,
 * and then dismisses.
 */
package com.melvozo.teacher.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 编辑快捷回复：确认时以输入框为参数回调，然后关闭
 */
public class ReplyDialog extends Dialog {
    private final TextView title;
    private final EditText content;
    /**
     * May stay unset; confirm then just closes the dialog.
     */
    private View.OnClickListener confirmListener;

    public ReplyDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.widgets_dialog_reply);
        title = (TextView) findViewById(R.id.widgets_reply_title);
        content = (EditText) findViewById(R.id.widgets_reply_content);
        findViewById(R.id.widgets_reply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.widgets_reply_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(content);
                }
                dismiss();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
        // Moves the cursor after the last character. text must not be null, since its length is
        // read.
        content.setSelection(text.length());
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
