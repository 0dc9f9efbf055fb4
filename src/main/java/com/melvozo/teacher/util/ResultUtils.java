/*
 * Reads server responses with fastjson: isSuccess checks the CODE field, and parse and parseList
 * convert the data field. Each method catches parse errors, prints the stack trace and falls back
 * to false, null or an empty list, so no exception reaches the caller.
 */
package com.melvozo.teacher.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回 {"CODE":..,"msg":..,"data":..,"total":..} 的结果判断与解析
 */
public class ResultUtils {

    /**
     * CODE 为 1 时成功
     */
    public static boolean isSuccess(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing CODE reads as 0 and counts as failure; so does input that parses to null.
            return object != null && object.getIntValue("CODE") == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把返回中的 data 解析为 clazz，没有 data 或解析失败时返回 null
     */
    public static <T> T parse(String json, Class<T> clazz) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getObject("data", clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把返回中的 data 数组解析为列表，没有 data 或解析失败时返回空列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Created before the try so any failure still returns an empty, non-null list.
        List<T> list = new ArrayList<T>();
        try {
            JSONObject object = JSON.parseObject(json);
            JSONArray data = object == null ? null : object.getJSONArray("data");
            if (data != null) {
                list = data.toJavaList(clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
