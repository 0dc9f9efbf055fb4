/* Stand-in for the helper library's JsonUtils, on fastjson. */
package com.extend.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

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

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
