/*
 * Shows one notice as a web page. It reads notice_id and type from the intent, picks
 * Api.detail_notice_sys for type 1 and Api.detail_notice_sch otherwise, and loads that URL with an
 * id query and the authorization headers from HttpManager. The header's left button finishes the
 * activity, and Back first steps through the WebView's history.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.teacher.model.Notice;

import java.util.Map;

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;

    private Notice notice;
    private WebChromeClient.CustomViewCallback customViewCallback;
    NoticeDetailActivity context;
    private int notice_id;
    private int type;
    private String apiUrl;
    @Bind(R.id.notice_webview)
    WebView videowebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        context =this;
        ButterKnife.bind(this);
        // Both extras default to 0, which the check below treats as missing.
        notice_id = getIntent().getIntExtra("notice_id",0);
        type = getIntent().getIntExtra("type",0);
        // Any type other than 1, including the default 0, selects detail_notice_sch.
        if(type ==1){
            apiUrl = Api.detail_notice_sys;
        }else{
            apiUrl = Api.detail_notice_sch;
        }
        headbar_title.setText(R.string.title_msg_detail);
        // The page loads only when both extras are non-zero; otherwise the WebView stays blank.
        if(notice_id != 0 && type !=0){
            refreshData();
        }
    }

    private void refreshData(){
        //配合header
        Map<String,String> headMap =  HttpManager.getAuthorizationHeaderMap(apiUrl);
        videowebview.loadUrl(apiUrl + "?id=" + notice_id,headMap);
    }

    @OnClick({R.id.headbar_left_btn_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        {
            // Reloads the current page on every pause, then pauses the WebView when onPause exists
            // (HONEYCOMB and up).
            videowebview.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                videowebview.onPause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (videowebview != null) {
            videowebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && videowebview.canGoBack()) {
            videowebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the caller's extras into an explicit intent; without notice_id and type nothing
     * loads.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

}
