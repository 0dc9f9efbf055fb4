/*
 * Shows short toasts by posting to a main-looper Handler, so a call from any thread shows its
 * toast on the UI thread. The toast takes the application context, not the caller's context.
 */
package com.melvozo.teacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melvozo.teacher.App;

/**
 * 提示信息，可在任意线程调用
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(CharSequence msg) {
        show(App.getInstance(), msg);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(final Context context, final CharSequence msg) {
        // Posting even from the main thread defers the toast to a later loop pass instead of
        // showing it inline.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
