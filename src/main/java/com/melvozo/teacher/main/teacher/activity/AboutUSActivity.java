/*
 * Shows a fixed about page in a WebView under a header that has a back button. ButterKnife.bind
 * fills the three annotated fields right after the layout is set. The static start method builds
 * the launch intent and copies any supplied extras into it.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.webview.WebView;
import com.melvozo.teacher.main.common.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutUSActivity extends BaseActivity {

    @Bind(R.id.headbar_left_btn_container) LinearLayout backupLayout;
    @Bind(R.id.headbar_title) TextView headTitleView;
    @Bind(R.id.about_us_webview) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        headTitleView.setText("关于我们");
        backupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back container closes this screen.
                finish();
            }
        });

        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("http://www.company.example/app/about.html");
    }

    /**
     * Copies the extras of the passed Intent into a new explicit intent. A null argument launches
     * with no extras.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, AboutUSActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
