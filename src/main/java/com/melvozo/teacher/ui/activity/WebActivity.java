package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.melvozo.teacher.entity.WebAttr;
import com.melvozo.teacher.ui.basics.BaseActivity;

/**
 * 网页：标题和地址取自 WebAttr
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebAttr attr = getIntent().getParcelableExtra("WebAttr");
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(attr.getTitle());
        webView.loadUrl(attr.getUrl());
    }
}
