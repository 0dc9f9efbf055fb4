/*
 * Collects free-text feedback and posts it, with the current user's school and teacher ids, to the
 * feedback endpoint. The user is looked up in onCreate from the stored user type, with
 * cur_user_type_college passed as the default argument. Submit is refused while the input is
 * empty. A reply with CODE 0 shows the server's message; any other code shows a success toast and
 * closes the screen.
 */
package com.melvozo.teacher.main.teacher.activity;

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
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Des:反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous HTTP callback can pass it to the toasts.
     */
    FeedbackActivity context;
    @Bind(R.id.headbar_left_btn_container)
    LinearLayout headbar_left_btn_container;
    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.feedback)
    ClearEditText feedback;
    @Bind(R.id.submit)
    TextView submit;

    IAdmin iAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        context = this;
        // 标题
        headbar_title.setText(R.string.feedback);

        String userType = (String) Preferences.getParam("cur_user_type", "cur_user_type_college");
        // iAdmin may be null; addFeedBack checks for this before reading ids and sends only the
        // content if it is.
        iAdmin = UserManager.getCurUser(userType);
    }

    @OnClick({R.id.headbar_left_btn_container, R.id.submit})
    public void modeSwitch(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            case R.id.submit:
                // Only a zero-length string is rejected, so input made only of whitespace still
                // passes and is sent.
                if (TextUtils.isEmpty(feedback.getText().toString())) {
                    QToast.toast(context, "不能为空!");
                } else {
                    addFeedBack();
                }
                break;
        }
    }

    /**
     * 添加反馈
     */
    public void addFeedBack() {
        hideInputMethod();
        showWaitingDialog();

        Map<String, String> params = new HashMap<String, String>();
        if (iAdmin != null) {
            params.put("school_id", String.valueOf(iAdmin.getS_g_id()));
            params.put("teacher_id", String.valueOf(iAdmin.getId()));
        }
        params.put("content", this.feedback.getText().toString());

        HttpManager.postAsyn(Api.add_feedback, new HttpManager.StringCallback() {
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
                // Only CODE 0 counts as failure here, so any other value, not just 1, takes the
                // success branch.
                if (apiModel.getCODE() == 0) {
                    // 数据操作不成功
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    // 数据操作成功
                    QToast.toast(context, R.string.please_input_feedback_success);
                    hideInputMethod();
                    finish();
                }
            }
        }, params);
    }
}
