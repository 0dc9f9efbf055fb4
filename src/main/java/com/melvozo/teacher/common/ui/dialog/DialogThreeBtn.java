/*
 * Shows a dialog with a title, a message and a right-hand button whose text and click handler the
 * caller supplies. onCreate inflates the layout and binds the views, so the setters must be called
 * after creation, for example after show(). Before that, the view fields are null. show() also
 * sets the window width to the app-wide displayWith value.
 */
package com.melvozo.teacher.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;

public class DialogThreeBtn extends Dialog {
    @Bind(R.id.tv_msg_title)
    public TextView tv_msg_title;
    @Bind(R.id.message)
    public TextView message;
    @Bind(R.id.right_btn)
    public TextView right_btn;
    public View.OnClickListener left_Ocl;
    public View.OnClickListener right_Ocl;
    private Context context;

    public DialogThreeBtn(Context context) {
        super(context);
    }

    public DialogThreeBtn(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_threebtn_view);
        // Unlike the one-button dialog, no click handler is attached here, so the right button
        // does nothing until setRight_Ocl is called.
        ButterKnife.bind(this);
    }

    public void setMessage(String pMess) {
        DialogThreeBtn.this.message.setText(pMess);
    }

    public void setMsgTitle(String pTitle) {
        tv_msg_title.setText(pTitle);
    }

    public void setRight_Ocl(View.OnClickListener right_Ocl) {
        // The listener is put straight on the button, so it must dismiss the dialog itself if that
        // is wanted.
        right_btn.setOnClickListener(right_Ocl);
    }
    public void setRight_btn(String string) {
        right_btn.setText(string);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is overridden, after super.show(), and the other window attributes are
        // kept.
        params.width = App.getInstance().displayWith;
        getWindow().setAttributes(params);
    }
}
