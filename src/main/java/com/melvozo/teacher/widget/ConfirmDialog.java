/*
 * A two-button confirmation dialog built on the dialog_twobtn_view layout, with its title view
 * hidden. The left button only dismisses. The right button first runs the listener passed to
 * setConfirmListener, if there is one, and then dismisses. The message and the two button labels
 * go straight into their TextViews through the setters.
 */
package com.melvozo.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 确认框：取消只关闭，确认先回调再关闭
 */
public class ConfirmDialog extends Dialog {
    private final TextView message;
    private final TextView confirm;
    private final TextView cancel;
    /**
     * Null until setConfirmListener is called. It is read at click time, so a listener set at any
     * point before the click is the one that runs.
     */
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.dialog_twobtn_view);
        findViewById(R.id.tv_msg_title).setVisibility(View.GONE);
        message = (TextView) findViewById(R.id.message);
        cancel = (TextView) findViewById(R.id.left_btn);
        confirm = (TextView) findViewById(R.id.right_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
