package com.melvozo.teacher.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回 {"CODE":..,"msg":..,"data":..} 的解析
 */
public class JsonUtils {

    /**
     * 把返回中的 data 解析为 clazz，没有 data 或解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getObject("data", clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
