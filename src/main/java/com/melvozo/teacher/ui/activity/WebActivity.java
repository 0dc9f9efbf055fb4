/*
 * Takes a WebAttr from extra "WebAttr", shows its title in the toolbar and loads its URL into the
 * app's WebView. Without the extra, the screen finishes before it touches the view.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.webview.WebView;
import com.melvozo.teacher.entity.WebAttr;
import com.melvozo.teacher.ui.basics.BaseBarActivity;

/**
 * 网页：显示 WebAttr 的标题和页面
 */
public class WebActivity extends BaseBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebAttr attr = getIntent().getParcelableExtra("WebAttr");
        if (attr == null) {
            finish();
            return;
        }
        setTitle(attr.getTitle());
        ((WebView) findViewById(R.id.webView)).loadUrl(attr.getUrl());
    }
}
