/*
 * Runs a full-screen activity that holds a WebView built in code, configures it on every onStart,
 * and loads the intent's "url" extra once when the "type" extra is 8. When the page asks for
 * fullscreen video, xWebChromeClient hides the WebView and topbar, puts the page's view into
 * videoview and forces landscape; onHideCustomView reverses those steps and tells the page through
 * the saved callback. customView and customViewCallback are the state shared by the chrome client,
 * inCustomView and hideCustomView. The Back key steps through WebView history before leaving, and
 * finish empties the window's view tree first.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.main.common.activity.BaseActivity;

public class MyWebActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.headbar_left_text)
    TextView back;
    @Bind(R.id.headbar_left_btn_container)
    View finish;
    @Bind(R.id.video_view)
    FrameLayout videoview;
    /**
     * Container in the layout that receives the code-built WebView in onCreate.
     */
    @Bind(R.id.video_webview_ll)
    // Webview
            LinearLayout ll;
    @Bind(R.id.headbar_title)
    TextView title_tv;
    /**
     * Non-null only while the page's fullscreen view sits in videoview; onShowCustomView sets it
     * and onHideCustomView clears it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private xWebChromeClient webChromeClient;
    /**
     * True for portrait and false for landscape, kept current by onConfigurationChanged; it starts
     * as true.
     */
    private Boolean islandport = true;
    private int id;
    private WebView videowebview;
    private int type;
    /**
     * Created lazily by openDialog, so the first call shows it and later calls reuse it.
     */
    private ProgressDialog mDialog;
    @Bind(R.id.topbar)
    View topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gaokao_spurt);
        ButterKnife.bind(this);
        // A missing extra gives -1, and with type -1 neither a title nor a page is loaded.
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        // The WebView is built here instead of in the layout and fills ll through MATCH_PARENT on
        // both axes.
        videowebview = new WebView(this);
        videowebview.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ll.addView(videowebview);
        back.setText(R.string.back);

        // Only type 8 takes its header title from the "title" extra; other types keep the layout's
        // title text.
        if (type == 8) {
            title_tv.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initwidget runs on every start, so settings and both clients are applied again each time
        // the activity becomes visible.
        initwidget();
        // The null-URL check makes a restart keep the current page instead of loading the start
        // URL again.
        if (type == 8 && videowebview.getUrl() == null) {
            String apiUrl = getIntent().getStringExtra("url");
            videowebview.loadUrl(apiUrl);
        }
    }

    private void initwidget() {
        // From KITKAT on, images load right away; on older versions they stay off until
        // onPageFinished turns them on, so the page text appears first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            videowebview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            videowebview.getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings ws = videowebview.getSettings();
        ws.setBuiltInZoomControls(true); // 显示放大缩小
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        // Wide viewport plus overview mode honours the page's viewport setting and starts zoomed
        // out to fit the screen width.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        ws.setSavePassword(false);
        ws.setSaveFormData(true);// 保存表单数据
        ws.setJavaScriptEnabled(true);

        // enable navigator.geolocation
        ws.setGeolocationEnabled(true);
        // Geolocation data goes in the app-private "geolocation" directory returned by getDir.
        ws.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());

        // enable Web Storage: localStorage, sessionStorage
        ws.setDomStorageEnabled(true);
        ws.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        webChromeClient = new xWebChromeClient();
        videowebview.setWebChromeClient(webChromeClient);
        videowebview.setWebViewClient(new xWebViewClientent());
    }

    /**
     * The first call creates, styles and shows the dialog; every later call only moves the
     * progress bar to newProgress.
     */
    private void openDialog(int newProgress) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDialog.setTitle("正在加载");
            mDialog.setProgress(newProgress);
            mDialog.show();
        } else {
            mDialog.setProgress(newProgress);
        }
    }

    @Override
    @OnClick({R.id.headbar_left_btn_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The decor view loses all its children before super.finish, so the WebView and any
        // fullscreen video leave the window first.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * Routes through the chrome client so the same teardown runs as when the page itself leaves
     * fullscreen.
     */
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            islandport = true;
        }
    }

    public class xWebChromeClient extends WebChromeClient {

        // 全屏播放视频时切换到横屏，并把视频View放入videoview
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (islandport) {
            } else {
            }
            // Landscape is forced and the WebView is hidden before the duplicate check, so a
            // second request while a view is shown also hides the WebView and forces landscape,
            // and the new view is refused through its callback.
            MyWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(android.view.View.GONE);
            if (MyWebActivity.this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The view and its callback are saved so onHideCustomView can remove the view and
            // notify the page later.
            topbar.setVisibility(View.GONE);
            MyWebActivity.this.videoview.addView(view);
            MyWebActivity.this.customView = view;
            customViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        /**
         * Poster bitmap, decoded once and then reused.
         */
        private Bitmap defaultVideo;
        private View progressVideo;

        // 退出全屏时切换回竖屏并移除视频View
        @Override
        public void onHideCustomView() {
            // The topbar is restored even when no fullscreen view is active; the remaining steps
            // run only if one is.
            topbar.setVisibility(View.VISIBLE);
            if (customView != null) {
                MyWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView.setVisibility(View.GONE);
                videoview.removeView(customView);
                customView = null;
                videoview.setVisibility(android.view.View.GONE);
                // customView is already null when the page is told the view is gone, so
                // inCustomView reports false during that callback.
                customViewCallback.onCustomViewHidden();
                videowebview.setVisibility(android.view.View.VISIBLE);
            }
        }

        // 视频loading时的预览图
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultVideo == null) {
                defaultVideo = BitmapFactory.decodeResource(MyWebActivity.this.getResources(), R.drawable.ic_launcher);
            }
            return defaultVideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title becomes the activity title, not the text of title_tv.
            MyWebActivity.this.setTitle(title);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        {
            // WebView.onPause only exists from HONEYCOMB on, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                videowebview.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videowebview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videowebview != null) {
            videowebview.destroy();
            videowebview.removeAllViews();
        }

    }

    public class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns image loading back on after it was disabled on pre-KITKAT devices in
            // initwidget, so the images load once the page is done.
            if (!videowebview.getSettings().getLoadsImagesAutomatically()) {
                videowebview.getSettings().setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; only when none is left does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && videowebview.canGoBack()) {
            videowebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the caller's extras into an explicit intent; null extras give type -1, so no page is
     * loaded.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MyWebActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
