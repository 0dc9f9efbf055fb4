/*
 * First step of password recovery: the user enters a phone number and an SMS code, and the screen
 * either requests the code or passes both on to ResetPasswordActivity. onCreate pre-fills the
 * phone from "sp_account" in the "com" shared store, spaced as "xxx xxxx xxxx" when it is a valid
 * number, and moves focus to the code field. ETPhoneTextWatcher keeps that spacing while the user
 * types. Every read strips the spaces before rightPhone checks the number. The code is only
 * required to be non-empty here.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.storage.SharedUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.UserApi;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.util.ResultUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseBarActivity {

    @BindView(R.id.edit1)
    ClearEditText edit1;
    @BindView(R.id.edit2)
    ClearEditText edit2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setTitle(R.string.title_forget_pwd);
        edit1.addTextChangedListener(new ETPhoneTextWatcher());
        String str = (String) SharedUtils.getInstance(getActivity(), "com").get("sp_account", "");
        if (rightPhone(str)) {
            // Splits 11 digits 3-4-4, e.g. "13912340000" becomes "139 1234 0000".
            str = str.substring(0, 3) + " " + str.substring(3, 7) + " " + str.substring(7, str.length());
            edit1.setText(str);
            edit2.requestFocus();
        } else if (!TextUtils.isEmpty(str)) {
            edit1.setText(str);
            edit2.requestFocus();
        }
    }

    @OnClick({R.id.tv_code, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void sendCode() {
        // Spaces added by the formatter are removed so the regex sees bare digits.
        String phone = edit1.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone)) {
            return;
        }
        if (!rightPhone(phone)) {
            ToastUtils.show(getString(R.string.phone_must_be_right));
            return;
        }
        // The waiting dialog is closed on both the success and the failure path.
        showWaitingDialog();
        UserApi.sendCode(phone, new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                dissWaitingDialog();
                // A confirmation appears only when ResultUtils.isSuccess accepts the reply;
                // otherwise nothing is shown.
                if (ResultUtils.isSuccess(result)) {
                    ToastUtils.show("验证码已成功发送至您的手机");
                }
            }

            @Override
            public void onFailure(String msg) {
                dissWaitingDialog();
                // Shows a fixed network-error string instead of msg.
                ToastUtils.show(getString(R.string.net_error_or_service_exception));
            }
        });
    }

    private void submit() {
        String phone = edit1.getText().toString().replaceAll(" ", "");
        String code = edit2.getText().toString().replaceAll(" ", "");

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.phone_must_not_be_empty));
            return;
        }
        if (!rightPhone(phone)) {
            ToastUtils.show(getString(R.string.phone_must_be_right));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.code_must_be_right));
            return;
        }
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        intent.putExtra("intent_code", code);
        intent.putExtra("intent_phone", phone);
        // Both extras carry the phone and code with spaces removed; request code 1001 identifies
        // the reply.
        startActivityForResult(intent, 1001);
    }

    private boolean rightPhone(String phone) {
        if (phone == null || phone.length() < 1) {
            return false;
        }
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[[0-9]])|(16[[0-9]])|(17[[0-9]])|(18[[0-9]])|(19[[0-9]]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /** Formats the phone number as "xxx xxxx xxxx" while it is typed. */
    final class ETPhoneTextWatcher implements TextWatcher {
        /**
         * The last text this watcher wrote. When the field already equals it, the change came from
         * the watcher's own setText, which stops the recursion.
         */
        private String mChangedText;

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null || editable.length() == 0) {
                return;
            }
            String curText = editable.toString().replaceAll(" ", "");

            if (curText.length() > 3 && !editable.toString().equals(mChangedText)) {
                // Under 8 digits the text is left as typed, e.g. "1391234" stays; at 8 digits
                // "13912340" becomes "139 1234 0".
                if (curText.length() < 8) {
                    return;
                }
                mChangedText = curText.substring(0, 3) + " " + curText.substring(3, 7) + " " + curText.substring(7, curText.length());
                edit1.setText(mChangedText);
                // Moves the caret to the end, since setText resets it.
                edit1.setSelection(mChangedText.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
