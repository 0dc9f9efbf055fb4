/*
 * Builds a dialog with a title, a message and up to two buttons from one layout. create sets the
 * cancel behaviour, fills each view and wires the buttons through bind. A button click always
 * dismisses the dialog first and then calls the given listener, if there is one.
 */
package com.melvozo.teacher.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 标题、内容和一到两个按钮的对话框；按钮先关闭对话框再回调
 */
public class PopupDialog extends Dialog {

    /**
     * Private so instances come only from create, which fills every view in the layout.
     */
    private PopupDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.dialog_twobtn_view);
    }

    /**
     * 标题或取消按钮文字为空时不显示该项
     */
    public static PopupDialog create(Context context, String title, String message,
                                     String confirmText, View.OnClickListener confirmListener,
                                     String cancelText, View.OnClickListener cancelListener,
                                     boolean cancelable, boolean canceledOnTouchOutside, boolean htmlMessage) {
        PopupDialog dialog = new PopupDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.bind(R.id.tv_msg_title, title, null);
        TextView msg = (TextView) dialog.findViewById(R.id.message);
        // With htmlMessage true the message is parsed as HTML markup; otherwise it is shown as
        // plain text.
        msg.setText(htmlMessage ? android.text.Html.fromHtml(message) : message);
        dialog.bind(R.id.right_btn, confirmText, confirmListener);
        dialog.bind(R.id.left_btn, cancelText, cancelListener);
        return dialog;
    }

    private void bind(int id, String text, final View.OnClickListener listener) {
        TextView view = (TextView) findViewById(id);
        // Null or empty text hides the view (GONE), so passing no cancel text leaves a single
        // confirm button. The click handler is attached either way.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
