/*
 * Runs a countdown on a TextView for a verification-code button. start disables the view and
 * begins the timer built in the constructor, and each tick shows the seconds left through a format
 * string. When the timer finishes, the view is enabled again with retry text and the optional
 * finish listener is called.
 */
package com.melvozo.teacher.common.ui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.melvozo.teacher.R;

/**
 * countdownbutton ,获取验证码倒计时
 *
 */
public class CountDownButtonHelper {

    private TextView tv;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private Context context;

    public CountDownButtonHelper(Context context, TextView tv, int maxSeconds, int intervals) {
        this.context = context;
        this.tv = tv;
        // The tick interval is the given seconds less 10 ms, e.g. 1 becomes 990 ms.
        countDownTimer = new CountDownTimer(maxSeconds * 1000, intervals * 1000 - 10) {

            @Override
            @SuppressLint("ResourceAsColor")
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division lets a value just under a whole second
                // round up, e.g. 59990 ms shows 60 rather than 59.
                String wait = "" + (millisUntilFinished + 15) / 1000;
                wait = String.format(context.getString(R.string.get_code_time), wait);
                tv.setText(wait);
                tv.setTextColor(context.getResources().getColor(R.color.color_6a));
            }

            @Override
            public void onFinish() {
                // start is the only place that disables the view, and this is where it is enabled
                // again.
                tv.setEnabled(true);
                tv.setText(context.getString(R.string.get_code_again));
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        tv.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
