/*
 * A one-button notice dialog using the dialog_onebtn_view layout with its title hidden; the button
 * only dismisses, and setMessage returns the dialog so setting the text can be chained with show.
 */
package com.melvozo.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * 只有一个“知道了”按钮的提示框
 */
public class HintDialog extends Dialog {
    private final TextView message;

    public HintDialog(Context context) {
        super(context, R.style.MyDialogStyleTop);
        setContentView(R.layout.dialog_onebtn_view);
        findViewById(R.id.title_tv).setVisibility(View.GONE);
        message = (TextView) findViewById(R.id.des);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public HintDialog setMessage(String msg) {
        message.setText(msg);
        return this;
    }
}
