/*
 * Asks the server for the latest version through ApiClient.getAppVersion. When the reply carries
 * version data, it shows a dialog with the version name and numbered tips. Choosing to update
 * closes the dialog and opens DialogDownloadApp with the update URL; choosing later just closes
 * it. Because the request is tied to the activity, nothing is shown once that activity is
 * finishing.
 */
package com.melvozo.teacher.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.common.ui.dialog.DialogDownloadApp;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.AppVersionInfo;

/**
 * 检查新版本：有新版本时弹出更新提示，确定后下载安装包
 */
public class UpdateChecker {

    private Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        ApiClient.getAppVersion(new HttpCallback(activity) {
            @Override
            public void onSuccess(String json) {
                // The body is parsed again here because HttpCallback passes the full JSON rather
                // than just its data.
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                // Only a reply with a non-null data field leads to the dialog.
                if (apiModel != null && apiModel.getData() != null) {
                    showUpdateDialog(JsonUtils.fromJson(apiModel.getData(), AppVersionInfo.class));
                }
            }

            @Override
            public void onFailure(String msg) {
                // 已是最新版本或网络错误：不提示
            }
        });
    }

    private void showUpdateDialog(final AppVersionInfo ver) {
        final DialogTwoBtn dialog = new DialogTwoBtn(activity, R.style.MyDialogStyleTop2);
        dialog.show();
        String content = "版本号：" + ver.getVersion_name() + "\n";
        // Tips are split on "#" and numbered from 1: version_name "2.1" with tips "Fix#Faster"
        // gives the version line, then 1、Fix and 2、Faster, one per line. Null tips leave only the
        // version line.
        String[] tips = ver.getTips() == null ? new String[0] : ver.getTips().split("#");
        for (int i = 0; i < tips.length; i++) {
            content = content + (i + 1) + "、" + tips[i] + "\n";
        }
        dialog.tv_msg_title.setText(R.string.update_version);
        dialog.message.setText(content);
        // Left alignment keeps the multi-line numbered list readable.
        dialog.message.setGravity(Gravity.LEFT);
        TextView confirm = (TextView) dialog.findViewById(R.id.right_btn);
        confirm.setText(R.string.update_now);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The prompt closes before the download dialog opens, and the URL passed on is
                // update_url from the version data.
                new DialogDownloadApp(activity, R.style.MyDialogStyleTop2, ver.getUpdate_url()).show();
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.left_btn);
        cancel.setText(R.string.exp_after);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
