/*
 * Fetches this admin's push tags and alias from the server and registers them with JPush. It posts
 * the admin id and a fixed jtype to Api.jpush_url. When the response's CODE is non-zero, its data
 * is read as a JSON object whose tags value is a comma-separated string and whose alias is a
 * single value. Both are handed to JPushInterface with callbacks that ignore the result, so
 * registration outcomes are not seen here.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JPushUtil {

    public static void getJPushTagAndAlias(IAdmin iAdmin,final Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("jtype", "dxls");
        params.put("id", iAdmin.getId() + "");
        HttpManager.postAsyn(Api.jpush_url, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.e(request.toString());
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // Only a non-zero CODE leads to registration; any other response is just logged.
                if (apiModel.getCODE() != 0) {
                    JSONObject jsonObject=JSONObject.parseObject(apiModel.getData().toString());
                    String tags=jsonObject.getString("tags");
                    String alias=jsonObject.getString("alias");
                    // A tags value of "a,b,a" becomes the set {a, b}, since the HashSet drops
                    // duplicates.
                    String [] tagArray=tags.split(",");
                    Set<String> tagset=new HashSet<String>(Arrays.asList(tagArray));
                    JPushInterface.setAlias(context, alias, new TagAliasCallback()	{
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }});
                    JPushInterface.setTags(context, tagset, new TagAliasCallback()	{
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }});
                }
            }
        }, params);
    }
}
