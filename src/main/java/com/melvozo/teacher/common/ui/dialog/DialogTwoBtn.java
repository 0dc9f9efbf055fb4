package com.melvozo.teacher.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;

/**
 * Views exist only after onCreate, which runs on the first show(). The buttons left_btn and
 * right_btn are looked up by the caller and have no default handler.
 */
public class DialogTwoBtn extends Dialog {
    public TextView tv_msg_title;
    public TextView message;

    public DialogTwoBtn(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_twobtn_view);
        tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
        message = (TextView) findViewById(R.id.message);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = App.getInstance().displayWith;
        getWindow().setAttributes(params);
    }
}
