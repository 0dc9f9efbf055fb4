/*
 * Collects a lowest and a highest score from two input fields and returns them to the calling
 * screen. The back container calls onFinish. Submit checks the two values and, if they pass, sets
 * a result carrying both and then calls onFinish.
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
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.main.common.activity.BaseActivity;

public class SetYugufenActivity extends BaseActivity {

    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    LinearLayout headbar_left_btn_container;
    @Bind(R.id.min_score)
    ClearEditText min_score;
    @Bind(R.id.max_score)
    ClearEditText max_score;
    @Bind(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setyugufen);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headbar_title.setText(R.string.txt_set_ygf);
    }
    @OnClick({R.id.headbar_left_btn_container,R.id.submit})
    public void modeSwitch(View view) {
        switch (view.getId()){
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            case R.id.submit:
                // The scores are read as raw text and parsed only for the checks below, so they
                // are returned exactly as typed rather than as numbers.
                String min=min_score.getText().toString();
                String max=max_score.getText().toString();
                // Empty fields are caught before parsing. Only max is compared to the limit, so
                // 751 is rejected and 750 passes; a min above max is rejected too.
                if(TextUtils.isEmpty(min)||TextUtils.isEmpty(max)||(Integer.parseInt(max)>750)||Integer.parseInt(min)>Integer.parseInt(max)){
                    QToast.toast(this,getString(R.string.please_input_rightfenshu));
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("min_score",min);
                    intent.putExtra("max_score",max);
                    // Result code -2 carries both scores as String extras under min_score and
                    // max_score. The caller must check for -2 and parse the strings itself.
                    setResult(-2,intent);
                    onFinish();
                }
                break;
            default:
                break;
        }
    }
}
