/* Stand-in for the helper library's ActivityNavigator: starts an Activity, with one String or Parcelable extra;
   start asks for a result (request 1001), startActivity starts plainly. */
package com.extend.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class ActivityNavigator {

    private static final int REQUEST_CODE = 1001;

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Class<?> cls, String key, Parcelable value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void start(Activity activity, Class<?> cls) {
        activity.startActivityForResult(new Intent(activity, cls), REQUEST_CODE);
    }

    public static void start(Activity activity, Class<?> cls, String key, String value) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra(key, value), REQUEST_CODE);
    }

    public static void start(Activity activity, Class<?> cls, String key, Parcelable value) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra(key, value), REQUEST_CODE);
    }
}
