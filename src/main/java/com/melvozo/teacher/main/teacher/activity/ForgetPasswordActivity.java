/*
 * Handles the first step of password recovery by SMS. The phone field is prefilled from the last
 * login name and regrouped into 3, 4 and the remaining digits while the user types; spaces are
 * stripped before any check or request. The code button validates the phone, asks the server to
 * send a code, starts a countdown on that button and briefly shows a tip. Submit validates phone
 * and code and asks the server to verify them. A successful check opens ResetPasswordActivity with
 * both values as extras and closes this screen.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.button.CountDownButtonHelper;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Des:忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous callbacks and the countdown helper can use it as their
     * context.
     */
    ForgetPasswordActivity context;

    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.ly_code)
    LinearLayout lyCode;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.ly_tip)
    LinearLayout lyTip;

    /**
     * phone and code hold the input with spaces removed, captured at the last tap; sendCode and
     * checkCode read these fields, so onClick must set them first.
     */
    private String phone;
    private String code;
    private TranslateAnimation translateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd_code);
        context = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 标题
        headbar_title.setText(R.string.title_forget_pwd);
        etPhone.addTextChangedListener(new ETPhoneTextWatcher());

        // This local variable hides the phone field; the prefill does not change the field.
        String phone = (String) Preferences.getParam("sp_pre_login_user_loginname", "");
        if (rightPhone(phone)) {
            // Groups the number as 3, 4 and the rest, so "13812345678" becomes "138 1234 5678".
            // The watcher then sees text that is already grouped and writes the same text back
            // once before it stops.
            phone = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
            etPhone.setText(phone);
        } else {
            // Other non-empty names are shown as stored; the watcher will still group them if they
            // have eight or more characters once spaces are removed.
            if(!TextUtils.isEmpty(phone)){
                etPhone.setText(phone);
            }
        }
    }

    @OnClick({R.id.headbar_left_btn_container, R.id.submit, R.id.tv_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            case R.id.submit:
                // Removes the spaces the watcher inserted, so validation and the request see the
                // bare number.
                phone = etPhone.getText().toString().replaceAll(" ", "");
                code = etCode.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone)) {
                    QToast.toast(context, getString(R.string.phone_must_not_be_empty));
                } else {
                    if (!rightPhone(phone)) {
                        QToast.toast(context, getString(R.string.phone_must_be_right));
                    } else {
                        // Only an empty code is rejected here; whether the code is correct is
                        // decided by the server call in checkCode.
                        if (TextUtils.isEmpty(code)) {
                            QToast.toast(context, getString(R.string.code_must_be_right));
                        } else {
                            checkCode();
                        }
                    }
                }
                break;
            case R.id.tv_code:
                phone = etPhone.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone)) {
                    QToast.toast(context, getString(R.string.phone_must_not_be_empty));
                } else {
                    if (!rightPhone(phone)) {
                        QToast.toast(context, getString(R.string.phone_must_be_right));
                    } else {
                        sendCode();
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        hideInputMethod();
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", phone);

        // The tel value is the phone captured at the tap that called this method.
        HttpManager.postAsyn(Api.SMS_CreateCode, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.e(request.toString());
                QToast.toast(context, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                dissWaitingDialog();
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // Only CODE 0 counts as failure, so any other value starts the countdown and shows
                // the tip.
                if (apiModel.getCODE() == 0) {
                    // 数据操作不成功
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    // 数据操作成功
                    CountDownButtonHelper helper = new CountDownButtonHelper(context, tvCode, 60, 1);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            // Restores the tv_code text color selector once the countdown ends.
                            tvCode.setTextColor(getResources().getColorStateList(R.color.btn_text_forget_color_selector));
                        }
                    });
                    helper.start();
                    // The tip is made visible with the head_in animation, and a delayed runnable
                    // hides it again 5000 ms later with head_out.
                    lyTip.setVisibility(View.VISIBLE);
                    lyTip.setAnimation(AnimationUtils.loadAnimation(context, R.anim.head_in));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lyTip.setVisibility(View.GONE);
                            lyTip.setAnimation(AnimationUtils.loadAnimation(context, R.anim.head_out));
                        }
                    }, 5000L);
                }
            }
        }, params);

    }

    /**
     * 校验验证码
     */
    public void checkCode() {
        hideInputMethod();
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", phone);
        // tel is the phone read again at submit, so it differs from the number the code went to if
        // the field was edited in between.
        params.put("smsCode", code);

        HttpManager.postAsyn(Api.SMS_VaildCode, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                AppLoggerUtils.e(request.toString());
                QToast.toast(context, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                dissWaitingDialog();
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() == 0) {
                    // 数据操作不成功
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    // 数据操作成功
                    Intent intent = new Intent();
                    // ResetPasswordActivity gets the code and phone under these keys, and finish
                    // removes this screen so Back does not return to it.
                    intent.setClass(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finish();
                }
            }
        }, params);

    }

    /**
     * Launches this activity, first copying any given extras onto the new intent; null extras are
     * skipped.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * 给手机号添加空格
     */
    final class ETPhoneTextWatcher implements TextWatcher {
        /**
         * The last text this watcher wrote. Comparing against it stops the setText below from
         * starting an endless series of reformats.
         */
        private String mChangedText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || s.length() == 0) {
                return;
            }
            String num = s.toString().replaceAll(" ", "");
            // Three digits or fewer need no grouping.
            if (num.length() <= 3) {
                return;
            }
            // Regroups only at eight or more digits, so 4 to 7 digits stay without spaces. Typing
            // "13812345" gives "138 1234 5". The setText call runs this method again with exactly
            // that text, which equals mChangedText and ends the cycle.
            if (!s.toString().equals(mChangedText) && num.length() >= 8) {
                mChangedText = num.substring(0, 3) + " " + num.substring(3, 7) + " " + num.substring(7, num.length());
                etPhone.setText(mChangedText);
                // setText replaces the whole text, so the cursor is moved after the last
                // character, even if the user was editing in the middle.
                etPhone.setSelection(mChangedText.length());
            }
        }
    }
}
