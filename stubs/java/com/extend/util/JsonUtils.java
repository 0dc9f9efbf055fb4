/* Stand-in for the helper library's JsonUtils, on fastjson. */
package com.extend.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtils {

    /** json is a JSON text or an already parsed value; null when it can't be read as cls. */
    public static <T> T fromJson(Object json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json instanceof String ? (String) json : JSON.toJSONString(json), cls);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /** Whether a server answer says CODE 1. */
    public static boolean isSuccess(String json) {
        JSONObject object = fromJson(json, JSONObject.class);
        return object != null && object.getIntValue("CODE") == 1;
    }
}
