/*
 * Static wrapper around one private SharedPreferences file. init must run first: it keeps the
 * application context, and every access goes through it. Writes pick the put method from the
 * value's runtime type, and reads pick the getter from the default's type, so the writer and the
 * reader of a key must use the same type.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型由默认值 / 存入值的类型决定
 * 使用前在 App 中调用 init
 */
public class Preferences {

    private static final String FILE_NAME = "qxb_preferences";

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding an activity in a
        // static field.
        Preferences.context = context.getApplicationContext();
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，支持 String、Integer、Boolean、Float、Long
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text; null stores a null
            // string.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background, and reads through this file see the new value at
        // once.
        editor.apply();
    }

    /**
     * 读取数据，没有时返回 defaultObject
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String or null default reads a string; a default of any other unlisted type, such as
        // Double, fails this cast. Reading a key with a type other than the one it was stored with
        // makes SharedPreferences throw ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
