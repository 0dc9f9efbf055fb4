/*
 * Wraps fastjson parsing and serialization so that failures yield null, an empty list or an empty
 * string instead of exceptions, and adds list-emptiness and text-truncation helpers.
 */
package com.melvozo.teacher.common.util.sys;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FastOk {
    public static <T> T get(String str, Class<T> clazz) {
        T res = null;
        if (str == null) {
            return null;
        }
        // Null input and a parse that throws both give null, so callers cannot tell the two apart.
        try {
            res = JSONObject.parseObject(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static <T> List<T> getList(String str, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (str == null) {
            return list;
        }
        // Null input returns the empty list made above; if parsing throws, that same empty list is
        // returned.
        try {
            list = JSONObject.parseArray(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String string(Object obj) {
        String res = "";
        try {
            res = JSONObject.toJSONString(obj);
        } catch (Exception e) {

        }
        return res;
    }

    public static boolean isEmpty(List<? extends Object> list) {
        return list == null || list.size() == 0 ? true : false;
    }


    //实现文本截取方法
    public static String subStr(String str, int sub_length, String suffix) {
        if (TextUtils.isEmpty(str)) return "";
        if (str.length() > sub_length) {
            // With sub_length 6 and suffix "...", "abcdefgh" becomes "abc..." of length 6.
            return str.substring(0, sub_length - 3) + suffix;//这里我减了3，因为要给“...”留位置，
        }
        return str;
    }
}
