/* Stand-in for the helper library's ActivityNavigator: starts an Activity, with one String or Parcelable extra. */
package com.extend.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Class<?> cls, String key, Parcelable value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }
}
