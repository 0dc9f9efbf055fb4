/*
 * Lets the user type feedback and submit it through UserApi.feedback. The field starts
 * non-focusable so the keyboard stays closed until the field is tapped; the tap then makes it
 * focusable and forces the keyboard open. Submit rejects blank text, sends the trimmed text, and
 * handles the reply on the main looper. A reply CODE of 1 clears the field and hides the keyboard;
 * any other code shows the server's message.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.UserApi;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.util.ToastUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.headbar_title)
    TextView headbar_title;
    @BindView(R.id.feedback)
    ClearEditText feedback;
    @BindView(R.id.submit)
    TextView submit;
    private ImageView btnView;
    /**
     * Set in onCreate and shared by the tap listener, the back button and the success handler to
     * show or hide the keyboard.
     */
    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        headbar_title.setText("意见反馈");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the field from taking focus, and so from opening the keyboard, when the screen
        // first appears.
        feedback.setFocusable(false);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback.setFocusable(true);
                feedback.setFocusableInTouchMode(true);
                feedback.requestFocus();
                imm.showSoftInput(feedback, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * One handler serves both the back container and the submit button, told apart by view id.
     */
    @OnClick({R.id.headbar_left_btn_container, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                // Hides the keyboard using the clicked view's window token before the screen
                // closes.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
                break;
            case R.id.submit:
                String content = feedback.getText().toString().trim();
                // The text is trimmed before the check, so whitespace-only input counts as empty
                // and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(getApplicationContext(), "反馈信息为空！");
                } else {
                    sendFeedback();
                }
                break;
            default:
                break;
        }
    }

    private void sendFeedback() {
        UserApi.feedback(feedback.getText().toString().trim(), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(final String json) {
                final ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                // Posting to the main looper makes the toast and field updates run on the UI
                // thread whichever thread delivers onSuccess.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only CODE 1 counts as accepted; on any other value the typed text is
                        // kept and the server's msg is shown.
                        if (apiModel.getCODE() == 1) {
                            ToastUtils.show("感谢您对我们工作的支持！");
                            feedback.setText("");
                            imm.hideSoftInputFromWindow(feedback.getWindowToken(), 0);
                        } else {
                            ToastUtils.show(apiModel.getMsg());
                        }
                    }
                });


            }

            // A failure shows its message; the text stays in the field.
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
