/*
 * Student profile screen. It shows the waiting dialog and requests the profile for the account id
 * in extra "intent_account_id". On success it fills an avatar and five text lines from the parsed
 * StudFile. Both callback paths close the dialog. A failure shows its message as a toast, and a
 * result that parses to null leaves the layout untouched.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.api.StudentApi;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.EvaluationResult;
import com.melvozo.teacher.ui.model.StudFile;
import com.melvozo.teacher.ui.model.StudFileDetail;
import com.melvozo.teacher.util.ResultUtils;
import com.melvozo.teacher.util.ToastUtils;

/**
 * 学生档案：按 "intent_account_id" 取学生档案，显示基础信息、学生身份、最近成绩和测评
 */
public class StudFileActivity extends BaseBarActivity {

    /**
     * Labels indexed by student type code; index 0 is the fallback for any code outside 1 to 3.
     */
    private static final String[] STUD_TYPES = {"未标记", "重点发展", "保持联系", "兴趣不大"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_file);
        setTitle("学生档案");
        showWaitingDialog();
        StudentApi.getStudFile(getIntent().getStringExtra("intent_account_id"), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String json) {
                dissWaitingDialog();
                StudFile studFile = ResultUtils.parse(json, StudFile.class);
                if (studFile != null) show(studFile);
            }

            @Override
            public void onFailure(String msg) {
                dissWaitingDialog();
                ToastUtils.show(msg);
            }
        });
    }

    private void show(StudFile studFile) {
        StudFileDetail info = studFile.getBaseInfo();
        if (info != null) {
            ImageLoader.loadImage(getActivity(), info.getPicRealPath(), (ImageView) findViewById(R.id.image1));
            ((TextView) findViewById(R.id.text1)).setText(info.getName());
            // Builds the summary line. Sex "1" gives 男, and any other value, including null, gives
            // 女. Each non-empty later part is appended after 丨. Example: sex "1", empty subject,
            // province P, no school, score 600 and years 2 give 男丨P丨高考600分丨2年考生.
            StringBuilder sb = new StringBuilder("1".equals(info.getSex()) ? "男" : "女");
            for (String s : new String[]{info.getSubject(), info.getProvince_name(), info.getHighschool_name()}) {
                if (!TextUtils.isEmpty(s)) sb.append("丨").append(s);
            }
            if (info.getGaokaofen() > 0) sb.append("丨高考").append(info.getGaokaofen()).append("分");
            // Years of 0 or less, and the value 999, are left out of the summary.
            if (info.getYears() > 0 && info.getYears() != 999) sb.append("丨").append(info.getYears()).append("年考生");
            ((TextView) findViewById(R.id.text2)).setText(sb.toString());
        }
        // Codes such as -1 or 4 fall to index 0, so the array index always stays in bounds; code 2
        // shows 保持联系.
        int type = studFile.getStudentType();
        ((TextView) findViewById(R.id.text3)).setText("学生身份：" + STUD_TYPES[type > 0 && type < STUD_TYPES.length ? type : 0]);
        ((TextView) findViewById(R.id.text4)).setText("最近一次考试成绩：" + (studFile.getRecentlyScore() > 0 ? studFile.getRecentlyScore() + "分" : "暂无"));
        EvaluationResult result = studFile.getEvaluationResult();
        ((TextView) findViewById(R.id.text5)).setText("综合素质测评：" + (result != null && !TextUtils.isEmpty(result.getResult()) ? result.getResult() : "暂无"));
    }
}
