/*
 * Runs a settings screen that checks for a newer app version as soon as it opens and offers to
 * download it. getVersion asks the server, and when the reply carries data, showUpdateDialog lists
 * the release tips. Confirming stores the package URL under "sp_apk_url" and binds
 * DownloadApkService through conn. Once connected, conn registers callback and starts the
 * download, and callback unbinds when the service reports "finish". Two clickable rows open the
 * about page and the feedback screen, and deleteDate builds a cache-clearing confirmation dialog.
 */
package com.melvozo.teacher.ui.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.extend.util.ActivityNavigator;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.CacheUtils;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.AppVersionInfo;
import com.melvozo.teacher.main.common.service.DownloadApkService;
import com.melvozo.teacher.main.common.service.ICallbackResult;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.common.util.sys.FastOk;

public class MySettingsActivity extends BaseBarActivity {

    /**
     * Intent used to bind the download service. It is set only when the user confirms an update,
     * and callback checks it before unbinding.
     */
    Intent intentDownload ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_my_settings);
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // The version check runs every time this screen is created, with no user action needed.
        getVersion();
    }




    /**
     * Both rows share this handler. The binding class attaches it to each view, and the switch
     * picks the target screen by view id.
     */
    @OnClick({ R.id.ly_help, R.id.ly_gywm})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ly_gywm: //关于我们
                // NoticeViewActivity uses the same "type" extra with "1" or "2" when it opens
                // WebViewActivity; this screen passes "3".
                ActivityNavigator.start(MySettingsActivity.this, WebViewActivity.class, "type", "3");

                break;
            case R.id.ly_help : //帮助与反馈
                ActivityNavigator.start(this, FeedbackActivity.class);
                break;
        }
    }

    private void getVersion()
    {
        // The server reply arrives as a raw JSON string and is parsed into ApiModel before any
        // field is read.
        ApiClient.getAppVersion(new HttpCallback(getActivity())
        {
            @Override
            public void onSuccess(String JsonData)
            {
                ApiModel apiModel = JsonUtils.fromJson(JsonData, ApiModel.class);
                // A CODE of 0 is handled as a plain message. For every other code, the data field
                // decides whether an update dialog or a message is shown.
                if(apiModel.getCODE() == 0)
                {
                    ToastUtils.show(getActivity(), apiModel.getMsg());
                }
                else
                {
                    if(apiModel.getData() != null)
                    {
                        // The data object is turned back into a string and parsed again with
                        // FastOk into AppVersionInfo. That object supplies the tips, version name
                        // and download URL used by the dialog.
                        AppVersionInfo appVersionInfo = FastOk.get(apiModel.getData().toString(), AppVersionInfo.class);
                        showUpdateDialog(appVersionInfo);
                    }
                    else
                    {
                        // Toast needs a Looper on the thread that shows it, so one is prepared
                        // here before the message is shown. Looper.loop then keeps that loop
                        // running on this thread.
                        Looper.prepare();
                        ToastUtils.show(getActivity(), apiModel.getMsg());
                        Looper.loop();
                    }

                }
            }

            // Network failures get no handling here, so the screen stays as it is with no update
            // prompt.
            @Override
            public void onFailure(String json) {

            }
        });
    }



    //弹出更新信息提示框
    private void showUpdateDialog(final AppVersionInfo ver) {
        // The dialog is shown before its text is set. The title, message and buttons are filled
        // right after on the same instance.
        final DialogTwoBtn myDialog = new DialogTwoBtn(getActivity(), R.style.MyDialogStyleTop2);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.show();

        // Tips are separated by '#'. For example, "Fix login#Faster load" with version name 2.1
        // becomes "版本号：2.1", then "1、Fix login" and "2、Faster load", each on its own line.
        String[] expArr = ver.getTips().split("#");
        String content = "版本号：" + ver.getVersion_name() + "\n";//拼接内容

        for (int i = 0; i < expArr.length; i++) {
            content = content + (i + 1) + "、" + expArr[i] + "\n";
        }

        myDialog.tv_msg_title.setText(R.string.update_version);
        myDialog.message.setText(content);
        // Left gravity keeps the numbered lines aligned as a multi-line list.
        myDialog.message.setGravity(Gravity.LEFT);

        TextView tv_confirm = (TextView) myDialog.findViewById(R.id.right_btn);
        tv_confirm.setText(R.string.exp_now);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The application context is used for both the intent and the binding, so the
                // binding lives on the application rather than on this activity.
                intentDownload = new Intent(getActivity().getApplicationContext(), DownloadApkService.class);
                // The download URL is handed over through Preferences under "sp_apk_url", not as
                // an intent extra. It is stored before the binding starts.
                Preferences.setParam("sp_apk_url", ver.getUpdate_url());
                // BIND_AUTO_CREATE creates the service if it is not already running. conn then
                // receives its binder.
                getActivity().getApplicationContext().bindService(intentDownload, conn, Service.BIND_AUTO_CREATE);
            }
        });

        TextView tv_cancel = (TextView) myDialog.findViewById(R.id.left_btn);
        tv_cancel.setText(R.string.exp_after);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                myDialog.dismiss();
            }
        });
    }


    /**
     * Binder handed back by DownloadApkService, set in onServiceConnected.
     */
    private DownloadApkService.DownloadBinder binder;
    /**
     * True after a connection is made. It turns false only when the system reports the service as
     * disconnected.
     */
    private boolean isBinded = false;
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBinded = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownloadApkService.DownloadBinder) service;
            isBinded = true;
            // The callback is registered before start, so it is in place before the download
            // begins.
            binder.addCallback(callback);
            binder.start();
        }
    };

    /**
     * Listener for results from the download service. Only the string "finish" is acted on.
     */
    private ICallbackResult callback = new ICallbackResult() {

        @Override
        public void OnBackResult(Object o) {
            if ("finish".equals(o)) {
                // intentDownload is set only after the user confirmed an update, so this check
                // limits unbinding to a connection this screen made.
                if (intentDownload != null && conn != null) {
                    // 下载完成解绑
                    getActivity().getApplicationContext().unbindService(conn);
                }
            }
        }
    };



    /**
     * Shows a confirmation dialog with catchSize in its text. Confirming clears the cache through
     * CacheUtils, and any exception from the clear is caught and dropped, so the dialog still
     * closes and the success toast still shows.
     */
    private void deleteDate(String catchSize)
    {
        final Dialog dialog = new Dialog(MySettingsActivity.this,R.style.MyDialogStyleTop2);
        dialog.setContentView(R.layout.activation_dialog);

        TextView textView = (TextView)dialog.findViewById(R.id.textView);
        TextView confirm =(TextView)dialog.findViewById(R.id.confirm);
        TextView cancel =(TextView)dialog.findViewById(R.id.cancel);
        textView.setText("当前缓存数据为"+catchSize+"\n确定删除吗？");

        confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    CacheUtils.clear(getActivity());
                }
                catch (Exception e)
                {
                }
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                ToastUtils.show("缓存已清除！");

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });

        // The window attributes are read and set back unchanged. The background is made
        // transparent so only the dialog layout's own shapes show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}
