/* Stand-in for the helper library's SharedUtils: values of one SharedPreferences file, typed by the value or the default. */
package com.extend.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    private static final String DEFAULT_NAME = "shared_utils";
    private final SharedPreferences sp;

    private SharedUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharedUtils getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static SharedUtils getInstance(Context context, String name) {
        return new SharedUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, of the default's type. */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
