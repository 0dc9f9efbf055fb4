/*
 * Shows a dialog with a title, a message and one button that closes it. onCreate inflates the
 * layout and binds the three views, so the text setters work only once the dialog has been
 * created, for example after show(). Before that, the view fields are still null. show() also sets
 * the window width to the app-wide displayWith value.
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

public class DialogOneBtn extends Dialog {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.des)
    TextView des;
    @Bind(R.id.sure)
    TextView sure;



    private Context context;

    public DialogOneBtn(Context context) {
        super(context);
    }

    public DialogOneBtn(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_onebtn_view);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only dismisses the dialog; nothing is reported back to the caller.
                dismiss();
            }
        });
    }

    public void setButtonText(String text){
        sure.setText(text);
    }
    public void setTitleTv(String content){
        titleTv.setText(content);
    }
    public void setMessage(String content){
        des.setText(content);
    }


    @Override
    public void show() {
        super.show();
        // The width is changed after super.show(), and all other window attributes are written
        // back unchanged.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = App.getInstance().displayWith;
        getWindow().setAttributes(params);
    }
}
