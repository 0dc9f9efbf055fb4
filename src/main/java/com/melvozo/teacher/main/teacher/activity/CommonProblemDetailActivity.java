/*
 * Shows the answer to one common question. The question arrives as a Parcelable extra, and its id
 * is posted to the question-detail endpoint. The parsed reply is passed through a main-looper
 * Handler that fills in the title and a styled answer. If the extra is absent the screen closes
 * before any request is made. A waiting dialog covers the request, and a network failure or a CODE
 * other than 1 is reported by toast.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.model.CollegeAuswer;
import com.melvozo.teacher.main.teacher.model.CollegeQuestion;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Des:常见问题详情
 */
public class CommonProblemDetailActivity extends BaseActivity {

    @Bind(R.id.headbar_title)
    TextView titleView;
    @Bind(R.id.problem_det_problem)
    TextView problemView;
    @Bind(R.id.problem_det_answer)
    TextView answerView;

    /**
     * Message code that carries a parsed CollegeAuswer from the response callback to the main
     * thread.
     */
    private static final int REFRESH = 1001;

    /**
     * Set once in onCreate; loadData reads its id, and the early finish keeps loadData from
     * running while this is null.
     */
    private CollegeQuestion question = null;

    /**
     * Bound to the main looper so the setText calls run on the UI thread even if the response
     * callback arrives on another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH: {
                    CollegeAuswer auswer = (CollegeAuswer) msg.obj;
                    problemView.setText(auswer.getTitle());
                    answerView.setText(makeAuswer(auswer));
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_detail);
        ButterKnife.bind(this);

        titleView.setText("问题详情");

        Intent intent = getIntent();
        // The question is passed as a Parcelable extra stored under CollegeQuestion.TAG.
        question = intent.getParcelableExtra(CollegeQuestion.TAG);
        if (question == null) {
            // Without a question there is no id to request, so the activity ends; the return keeps
            // loadData from running.
            finish();
            return;
        }

        loadData();
    }

    @OnClick({R.id.headbar_left_btn_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
        }
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(question.getId()));

        // Both callbacks dismiss this dialog as their first step.
        showWaitingDialog();

        HttpManager.postAsyn(Api.STU_QUESTIONDETAIL, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                dissWaitingDialog();
                QToast.toast(CommonProblemDetailActivity.this, "加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                dissWaitingDialog();
                ApiModel apiModel = FastOk.get(response, ApiModel.class);
                // Here only CODE 1 counts as success. The data payload is turned back into a
                // string with toString, parsed into a CollegeAuswer and posted as REFRESH.
                if (apiModel.getCODE() == 1) {
                    handler.sendMessage(handler.obtainMessage(REFRESH, FastOk.get(apiModel.getData().toString(), CollegeAuswer.class)));
                } else {
                    QToast.toast(CommonProblemDetailActivity.this, apiModel.getMsg());
                }
            }
        }, params);
    }

    /**
     * Puts the content tag in front of the content and styles only the tag. For tag "Q:" (length
     * 2) and content "abc", the text is "Q:abc" and both spans cover indices 0 to 2.
     */
    private SpannableString makeAuswer(CollegeAuswer auswer) {
        String tag = auswer.getContent_tag();
        SpannableString styledText = new SpannableString(tag + auswer.getContent());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold and red styling from extending to text inserted
        // at either edge of the tag.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }
}
