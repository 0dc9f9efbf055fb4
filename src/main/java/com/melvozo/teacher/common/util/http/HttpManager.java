/*
 * Wraps one shared OkHttp client for asynchronous form and multipart POSTs. Each request gets an
 * Authorization header from saved preferences unless its URL is in the public API list. deliver()
 * then enqueues the request and hands the result back on the main thread through a Handler. A
 * non-2xx status and a failed body read go to the same failure callback as network errors.
 */
package com.melvozo.teacher.common.util.http;

import android.os.Handler;
import android.os.Looper;

import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 请求封装：表单 POST 与文件上传，回调在主线程执行
 */
public class HttpManager {

    /**
     * Shared by all calls so connections and threads are reused; the timeouts are set once in the
     * static block below.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Posts callbacks to the main looper so callers can update views from them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public interface StringCallback {
        void onFailure(Request request, IOException e);

        void onResponse(String response);
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 公共接口不带 token，其他接口带登录时保存的 token
     */
    public static Map<String, String> getAuthorizationHeaderMap(String url) {
        Map<String, String> map = new HashMap<>();
        // Matching is by exact URL string, so a public URL with any extra query text is treated as
        // private and gets the header.
        if (!Api.apiCommonList.contains(url)) {
            map.put("Authorization", String.valueOf(Preferences.getParam(Constant.SP_AUTHORIZATION, "")));
        }
        return map;
    }

    /**
     * 异步表单 POST
     */
    public static void postAsyn(String url, StringCallback callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // A null map sends an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty fields rather than dropped.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        deliver(new Request.Builder().url(url).headers(Headers.of(getAuthorizationHeaderMap(url)))
                .post(builder.build()).build(), callback);
    }

    /**
     * 异步上传文件，fileKey 为文件的表单名
     */
    public static void postAsyn2(String url, StringCallback callback, File file, String fileKey, Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // params may be empty; each becomes a text part ahead of the file part.
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        // The file is sent as a generic binary part under fileKey, with the file's own name.
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        deliver(new Request.Builder().url(url).headers(Headers.of(getAuthorizationHeaderMap(url)))
                .post(builder.build()).build(), callback);
    }

    private static void deliver(final Request request, final StringCallback callback) {
        // OkHttp calls this callback on its own worker thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request req, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(req, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    // A status such as 500 becomes IOException "HTTP 500", passed with the
                    // original request.
                    onFailure(request, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    // string() reads the whole body, which is I/O, so it runs here on the worker
                    // thread and only the finished text crosses to the main thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    onFailure(request, e);
                }
            }
        });
    }
}
