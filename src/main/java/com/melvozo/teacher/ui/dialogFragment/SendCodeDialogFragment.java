/*
 * Shows a send operation as a non-cancelable dialog with a progress bar. onCreateView inflates the
 * layout and wires two buttons: text5 closes the dialog, and text6 shows layout1, hides layout2
 * and posts StartSend on the default event bus. Progress reaches the dialog through setProgress,
 * which moves the bar and the percent text. At exactly 100 it shows the total and reveals text3,
 * which returns to MainActivity. onCreateDialog blocks the back key and outside touches, and
 * onStart sizes the window.
 */
package com.melvozo.teacher.ui.dialogFragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.activity.MainActivity;
import com.melvozo.teacher.ui.event.StartSend;

import io.rong.eventbus.EventBus;

public class SendCodeDialogFragment extends DialogFragment {
    /**
     * These view fields are only assigned in onCreateView, so setProgress must not be called
     * before the view exists.
     */
    private ProgressBar progressBar;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text5;
    private TextView text6;

    private View layout1;
    private View layout2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_sendcode, container, false);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        text1 = (TextView) v.findViewById(R.id.text1);
        text2 = (TextView) v.findViewById(R.id.text2);
        text3 = (TextView) v.findViewById(R.id.text3);
        text5 = (TextView) v.findViewById(R.id.text5);
        text6 = (TextView) v.findViewById(R.id.text6);
        layout1 = v.findViewById(R.id.layout1);
        layout2 = v.findViewById(R.id.layout2);
        // text5 only closes the dialog; no event is posted, so no send starts.
        text5.setOnClickListener(v1 -> dismiss());
        // Nothing here switches back to layout2, so after the first start the dialog stays on
        // layout1.
        text6.setOnClickListener(v1 -> {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            EventBus.getDefault().post(new StartSend());
        });
        return v;
    }

    /**
     * 新建dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleTop2);
        // Together with the back-key listener below, this leaves text5 and text3 as the only ways
        // to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // KEYCODE_BACK returns true for both key-down and key-up, so back is consumed. Any other
        // key returns false and gets its default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {//监听返回键
                    return true;
                }
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //未设置背景之前设置宽度无效
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The attributes are reapplied on every onStart, so the size survives the dialog being
        // restarted.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Integer division runs before the multiply: a width of 1080 gives 180 * 5 = 900, and 1081
        // also gives 900.
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels / 6 * 5;//设置宽度占屏幕6分之五
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度自动
        window.setAttributes(layoutParams);
    }

    /**
     * progress is treated as a percent, so 42 shows as 已发送42%. total is only used once progress
     * reaches 100.
     */
    public void setProgress(int progress, int total) {
        progressBar.setProgress(progress);
        text2.setText("已发送" + progress + "%");
        // Only exactly 100 switches to the finished state, which hides the bar and the percent
        // text.
        if (progress == 100) {
            text1.setText("本次共发送" + total + "人，已发送完成");
            text3.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            // The listener is attached only on completion, so text3 closes nothing before then.
            text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // After dismissing, it opens MainActivity with extra position = 1 and finishes
                    // the host activity.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("position", 1);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            });
        }
    }
}
