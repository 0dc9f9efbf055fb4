/*
 * Base callback for HttpManager requests that turns a raw response into onSuccess or onFailure
 * according to ApiModel's CODE field. It can be tied to an Activity or a Fragment, and every
 * result is dropped once that page is finishing or no longer added. Wrappers built from another
 * HttpCallback take over its page, so chained callbacks stop together.
 */
package com.melvozo.teacher.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * 接口回调（主线程）：CODE 为 0 或无法解析时回调 onFailure(msg)，否则 onSuccess(返回内容)；
 * 传入的页面已关闭时不再回调
 */
public abstract class HttpCallback implements HttpManager.StringCallback {

    /**
     * Null when no Activity was given; only the fragment, if any, is then checked.
     */
    private Activity activity;
    private Fragment fragment;

    public HttpCallback() {
    }

    /**
     * A Context that is not an Activity, such as the application context, leaves both fields null,
     * so results are always delivered.
     */
    public HttpCallback(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public HttpCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    /** 与 owner 看同一个页面：owner 的页面关闭后也不再回调 */
    public HttpCallback(HttpCallback owner) {
        // Takes the owner's activity and fragment, so the alive check follows the same page.
        activity = owner.activity;
        fragment = owner.fragment;
    }

    public abstract void onSuccess(String result);

    public abstract void onFailure(String msg);

    @Override
    public void onFailure(Request request, IOException e) {
        // The exception message may be null, in which case String.valueOf passes the text "null".
        if (alive()) {
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(String response) {
        if (!alive()) {
            return;
        }
        ApiModel apiModel = FastOk.get(response, ApiModel.class);
        // When parsing gives null, the raw response text becomes the failure message; a CODE of 0
        // sends the server's msg instead.
        if (apiModel == null || apiModel.getCODE() == 0) {
            onFailure(apiModel == null ? response : apiModel.getMsg());
        } else {
            // Any non-zero CODE counts as success, and the whole response body, not only its data,
            // goes to onSuccess.
            onSuccess(response);
        }
    }

    private boolean alive() {
        // Alive when the activity is absent or not finishing, and the fragment is absent or still
        // added; with neither set, it is always alive.
        return (activity == null || !activity.isFinishing()) && (fragment == null || fragment.isAdded());
    }
}
