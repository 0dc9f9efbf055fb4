/*
 * Short toasts built on the application context, so the toast does not hold a passed activity; the
 * resource overload resolves the string first.
 */
package com.melvozo.teacher.common.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class QToast {

    public static void toast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        toast(context, context.getString(resId));
    }
}
