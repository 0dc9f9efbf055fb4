/*
 * Chooses a title and a URL from the string extra "type", then loads that URL in the WebView with
 * the authorization headers HttpManager builds for it.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.ui.webview.WebView;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.ui.basics.BaseBarActivity;

/**
 * 网页：type 1 系统通知、2 推送消息（summary_id 为通知 id），3 关于我们
 */
public class WebViewActivity extends BaseBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String id = getIntent().getStringExtra("summary_id");
        String url;
        // String.valueOf turns a missing extra into "null", so the switch never gets null and
        // falls to default, which finishes the screen. In cases 1 and 2, a missing summary_id is
        // appended as the text null.
        switch (String.valueOf(getIntent().getStringExtra("type"))) {
            case "1":
                setTitle("系统通知");
                url = Api.detail_notice_sys + "?id=" + id;
                break;
            case "2":
                setTitle("推送消息");
                url = Api.detail_notice_sch + "?id=" + id;
                break;
            case "3":
                setTitle("关于我们");
                url = Api.about_us;
                break;
            default:
                finish();
                return;
        }
        ((WebView) findViewById(R.id.webView)).loadUrl(url, HttpManager.getAuthorizationHeaderMap(url));
    }
}
