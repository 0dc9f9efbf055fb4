/*
 * Bound service that downloads an APK in the background. A client binds, registers an
 * ICallbackResult with addCallback and then calls start. start reads the URL from preferences and
 * downloads on a new thread. Only on success does it post "finish" to the callback on the main
 * thread; failures are logged and produce no callback.
 */
package com.melvozo.teacher.main.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.melvozo.teacher.common.config.Constant;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.util.sys.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：绑定后 start() 把 sp_apk_url 下载到 Constant.APK_SAVEFILENAME，完成后回调 "finish"
 */
public class DownloadApkService extends Service {

    /**
     * Shared by every binder this service returns, so a later addCallback replaces the earlier
     * callback.
     */
    private ICallbackResult callback;
    /**
     * Tied to the main looper so the callback runs on the UI thread rather than on the download
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public void addCallback(ICallbackResult callback) {
            DownloadApkService.this.callback = callback;
        }

        public void start() {
            // The URL is read on the calling thread before the worker starts. With the empty
            // default, new URL throws MalformedURLException, which downloadApk catches and turns
            // into false.
            final String apkUrl = (String) Preferences.getParam(Constant.SP_APK_URL, "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (downloadApk(apkUrl)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The callback may still be null if start was called before
                                // addCallback.
                                if (callback != null) {
                                    callback.OnBackResult("finish");
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private boolean downloadApk(String apkUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // The directory is created before the output file is opened, because FileOutputStream
            // fails when its parent folder is missing.
            new File(Constant.APK_SAVEPATH).mkdirs();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(Constant.APK_SAVEFILENAME);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream, writing
            // only the len bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            conn.disconnect();
            return true;
        } catch (Exception e) {
            AppLoggerUtils.e("下载失败：" + e);
            return false;
        }
    }
}
