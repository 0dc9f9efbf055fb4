/*
 * Shows one student's Holland evaluation from the "EvaluationResult" extra, closing at once if the
 * extra is absent. show draws a radar chart with one axis per HollandType, taking each score from
 * the holland_score JSON under that type's key. It then writes the result code into a text with
 * each of the first three letters colored by its type. The result string must have at least three
 * characters.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.helper.HollandType;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.EvaluationResult;
import com.melvozo.teacher.ui.view.RadarChartView;

import java.util.ArrayList;
import java.util.List;

public class HollandResultActivity extends BaseBarActivity {
    @BindView(R.id.radarChartView)
    RadarChartView radarChartView;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;


    private EvaluationResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holland_result);
        result = getIntent().getParcelableExtra("EvaluationResult");
        if (result == null) {
            finish();
            // Returns so that show never runs with a null result.
            return;
        }

        setTitle(result.getUser_name() + "的测评结果");

        show();
    }

    private void show() {
        String type = result.getResult();

        // Each of the first three letters maps to a HollandType whose color is used below.
        HollandType hollandType1 = HollandType.getType(String.valueOf(type.charAt(0)));
        HollandType hollandType2 = HollandType.getType(String.valueOf(type.charAt(1)));
        HollandType hollandType3 = HollandType.getType(String.valueOf(type.charAt(2)));

        List<String> titles = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(result.getHolland_score());
        // Axis order follows HollandType.values(). Titles and values are filled in the same loop
        // so they stay aligned; getIntValue yields 0 for a missing key.
        for (HollandType h : HollandType.values()) {
            titles.add(h.getTag());
            values.add(jsonObject.getIntValue(h.getKey()));
        }

        radarChartView.setTitles(titles.toArray(new String[0]));
        radarChartView.setValue1(values);
        radarChartView.setDot(true);
        // Redraws after titles, values and dots are set.
        radarChartView.refreshView();


        String text = String.format(getString(R.string.holland_test_result), type);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);// 字体
        // Assumes the formatted text starts with the three-letter code: positions 0, 1 and 2 each
        // take their type's color, and positions 0 to 3 get the larger size.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(hollandType1.getColor()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(hollandType2.getColor()), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(hollandType3.getColor()), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_35)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setText(spannableStringBuilder);
        text2.setText(result.getDescription());
    }
}
