/*
 * Lets the user set a new password using the phone number and SMS code passed in the launching
 * intent. onClick checks the two entries and only then calls updatePwd. updatePwd posts the
 * password with that phone and code and shows a waiting dialog until the server answers. On
 * success the activity closes itself; otherwise it stays open with a message.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.headbar_left_btn_container)
    LinearLayout headbarLeftBtnContainer;
    @Bind(R.id.headbar_title)
    TextView headbarTitle;
    @Bind(R.id.et_password)
    ClearEditText etPassword;
    @Bind(R.id.et_password_confirm)
    ClearEditText etPasswordConfirm;
    @Bind(R.id.submit)
    TextView submit;

    ResetPasswordActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        context = this;
        ButterKnife.bind(this);
        headbarTitle.setText(R.string.pwd_reset);
    }

    @OnClick({R.id.headbar_left_btn_container, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            case R.id.submit:
                password = etPassword.getText().toString().replaceAll(" ", "");//不允许有空格输入
                password_confirm = etPasswordConfirm.getText().toString().replaceAll(" ", "");//不允许有空格输入
                // Length is checked after spaces are removed: "ab cde" becomes "abcde" and passes
                // with 5 characters, while "ab cd" becomes 4 and is rejected. The match between
                // the two entries is tested only once both are long enough.
                if (TextUtils.isEmpty(password) || password.length() < 5 || TextUtils.isEmpty(password_confirm)||password_confirm.length()<5) {
                    QToast.toast(context, getString(R.string.pwd_must_be_length5));
                }else  if(!password.equals(password_confirm)){
                    QToast.toast(context, getString(R.string.pwd_must_be_same));
                }else {
                    updatePwd();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Filled by onClick just before updatePwd, which reads password from here rather than from the
     * text fields.
     */
    private String password;
    private String password_confirm;
    public void updatePwd() {
        Intent intent=getIntent();
        // Both values come only from the launching intent; they are sent as tel and smsCode and
        // are not checked here.
        String phone=intent.getStringExtra("phone");
        String code=intent.getStringExtra("code");
        hideInputMethod();
        // The dialog is dismissed in both callbacks, so every outcome of the request closes it.
        showWaitingDialog();
        Map<String,String> params=new HashMap<>();
        params.put("password",password);
        params.put("tel",phone);
        params.put("smsCode",code);
        HttpManager.postAsyn(Api.update_password, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request,IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.e(request.toString());
                QToast.toast(ResetPasswordActivity.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                dissWaitingDialog();
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel =FastOk.get(response.toString(), ApiModel.class);
                // A CODE of 0 means the server rejected the update: its message is shown and the
                // screen stays open for another try. Any other code counts as success.
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    QToast.toast(ResetPasswordActivity.this,R.string.pwd_update_success);
                    hideInputMethod();
                    finish();
                }
            }
        }, params);
    }
}
