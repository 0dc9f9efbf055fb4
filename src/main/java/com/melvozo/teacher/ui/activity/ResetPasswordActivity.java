/*
 * Collects a new password twice and sends it to the reset-password API, together with the phone
 * number and verification code that came with the starting intent. A submit click runs the checks
 * in updatePwd. Only input that passes them shows a waiting dialog and makes the request, whose
 * callback hides the dialog and then either closes the screen or shows an error toast.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.util.ResultUtils;

public class ResetPasswordActivity extends BaseBarActivity {

    @BindView(R.id.edit1) ClearEditText edit1;
    @BindView(R.id.edit2) ClearEditText edit2;
    private String phone;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // Both values are read once here and sent unchanged with the request; a missing extra
        // leaves the field null.
        phone = getIntent().getStringExtra("intent_phone");
        code  = getIntent().getStringExtra("intent_code");
        setTitle(R.string.pwd_reset);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        updatePwd();
    }

    private void updatePwd() {
        // Spaces are stripped before checking, so "ab c d e" counts as the five characters
        // "abcde".
        String pwd1 = edit1.getText().toString().replaceAll(" ","");
        String pwd2 = edit2.getText().toString().replaceAll(" ","");
        // Each entry must keep at least five characters after stripping; a four-character entry
        // such as "abcd" stops here before the two entries are compared.
        if (TextUtils.isEmpty(pwd1) || pwd1.length()<5 || TextUtils.isEmpty(pwd2) || pwd2.length()<5) {
            ToastUtils.show(getString(R.string.pwd_must_be_length5));
        }else if (!pwd1.equals(pwd2)){
            ToastUtils.show(getString(R.string.pwd_must_be_same));
        }else {
            showWaitingDialog();
            ApiClient.resetPassword(phone, pwd1, code, new HttpCallback(getActivity()) {
                @Override
                public void onSuccess(String json) {
                    dissWaitingDialog();
                    // Only a success response shows the toast and closes the screen; any other
                    // answer shows the same message as a failure.
                    if (ResultUtils.isSuccess(json)){
                        ToastUtils.show(getString(R.string.pwd_update_success));
                        finish();
                    } else {
                        ToastUtils.show(getString(R.string.net_error_or_service_exception));
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    dissWaitingDialog();
                    ToastUtils.show(getString(R.string.net_error_or_service_exception));
                }
            });
        }
    }
}
