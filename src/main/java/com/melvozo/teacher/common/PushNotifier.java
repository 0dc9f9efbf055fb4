/*
 * Shows a two-button dialog over the given activity when a push message arrives. The title and
 * text come from the message; the close button dismisses the dialog, and the view button opens
 * JPushMsgActivity with the message attached. One shared instance is used, and it keeps no state
 * between calls.
 */
package com.melvozo.teacher.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.ui.activity.JPushMsgActivity;
import com.melvozo.teacher.ui.event.PushMessage;

/**
 * 收到推送时在当前页面弹出提示，查看时打开推送详情
 */
public class PushNotifier {

    private static final PushNotifier INSTANCE = new PushNotifier();

    public static PushNotifier getInstance() {
        return INSTANCE;
    }

    public void push(final Activity activity, final PushMessage msg) {
        // Returns without showing anything when the activity is missing or finishing, or the
        // message is null.
        if (activity == null || activity.isFinishing() || msg == null) {
            return;
        }
        final DialogTwoBtn dialog = new DialogTwoBtn(activity, R.style.MyDialogStyleTop2);
        // The dialog is shown before its title, text and buttons are filled in.
        dialog.show();
        dialog.tv_msg_title.setText(msg.getMsg_title());
        // The description is preferred; the content is used only when the description is null, so
        // an empty description still wins.
        dialog.message.setText(msg.getMsg_describe() != null ? msg.getMsg_describe() : msg.getMsg_content());
        TextView view = (TextView) dialog.findViewById(R.id.right_btn);
        view.setText("查看");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The message reaches JPushMsgActivity as an extra stored under PushMessage.TAG.
                Intent intent = new Intent(activity, JPushMsgActivity.class);
                intent.putExtra(PushMessage.TAG, msg);
                activity.startActivity(intent);
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.left_btn);
        cancel.setText("关闭");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
