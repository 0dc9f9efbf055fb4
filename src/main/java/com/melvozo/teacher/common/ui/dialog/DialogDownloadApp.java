/*
 * Dialog that, once created, downloads the package at url on a background thread into update.apk
 * in the app's external cache dir. It reports percent progress to its bar and label by posting to
 * the UI thread, then starts the system installer with the file. onCreate must run before download
 * starts, because download() and showProgress() use the views it looks up there. On any exception
 * during download or launch, the label shows the failure string instead.
 */
package com.melvozo.teacher.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvozo.teacher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 强制更新：显示时下载 url 的安装包并显示进度，下载完打开安装
 */
public class DialogDownloadApp extends Dialog {
    private final String url;
    private ProgressBar progressBar;
    private TextView progressText;

    public DialogDownloadApp(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widgets_dialog_download_app);
        progressBar = (ProgressBar) findViewById(R.id.widgets_download_progress);
        progressText = (TextView) findViewById(R.id.widgets_download_text);
        // The network read must not run on the main thread, so a plain thread does the work and
        // onCreate returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File apk = new File(getContext().getExternalCacheDir(), "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The length is -1 when the server sends no Content-Length; the percent then stays 0
            // until the final 100.
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int count = 0;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                count += n;
                // Percent is bytes so far times 100 over total with integer division, e.g. 50000
                // of 200000 gives 25.
                showProgress(length > 0 ? count * 100 / length : 0);
            }
            out.close();
            in.close();
            showProgress(100);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Starting an activity from a context that is not an Activity requires NEW_TASK, and
            // the dialog's context is typed only as Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Views may only be changed on the UI thread, so the failure text is posted through
            // the label.
            progressText.post(new Runnable() {
                @Override
                public void run() {
                    progressText.setText(R.string.widgets_download_failed);
                }
            });
        }
    }

    /**
     * Called from the worker thread; each call posts one runnable, and the posts run in order on
     * the UI thread.
     */
    private void showProgress(final int percent) {
        progressText.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        });
    }
}
