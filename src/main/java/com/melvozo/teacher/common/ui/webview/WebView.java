/*
 * WebView that turns JavaScript on in its layout constructor, so pages shown in it can run
 * scripts.
 */
package com.melvozo.teacher.common.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 打开 JavaScript 的 WebView
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
