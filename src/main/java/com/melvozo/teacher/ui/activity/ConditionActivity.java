/*
 * Builds the search filter as a StudListAttr from a score range, a science type, a province, a
 * student-list type and a graduation year. The three choice groups are CheckedTextViews collected
 * into one SparseArray keyed by view id. Each group acts as single choice: a tap clears its group
 * through a reset method, then checks the tapped view. A StudListAttr passed in prefills the form
 * through initCond. The province comes back from ChooseProvinceActivity in onActivityResult, and
 * submit returns a fresh StudListAttr.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.ActivityNavigator;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.type.ScienceType;
import com.melvozo.teacher.constant.StudentListType;
import com.melvozo.teacher.type.YearType;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.StudListAttr;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.Province;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

import java.util.Calendar;

/**
 * Student search filter. It returns the chosen StudListAttr with result code 1003.
 */
public class ConditionActivity extends BaseBarActivity {

    @BindView(R.id.edit1)
    ClearEditText edit1;
    @BindView(R.id.edit2)
    ClearEditText edit2;
    @BindView(R.id.text1)
    TextView text1;

    private Province province = null;
    private StudListAttr listAttr = null;

    /**
     * All three groups share this map, keyed by resource id, so their view ids must not overlap.
     * The capacity of 11 is only an initial size.
     */
    private SparseArray<CheckedTextView> viewList = null;

    private final String UNLIMITED = "不限";
    /**
     * Read once at creation. Every year option and every stored year is converted relative to this
     * value.
     */
    private int curYear = Calendar.getInstance().get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition);
        setTitle("找学生");
        listAttr = getIntent().getParcelableExtra("StudListAttr");
        province = UserSession.getCurrentProvince();
        // The session province is the default shown. It must be non-null, since getArea_name is
        // called on it directly.
        text1.setText(province.getArea_name());

        initCheckView();
        initCond();
    }

    private void initCheckView() {
        viewList = new SparseArray<>(11);

        ScienceType[] scienceTypes = ScienceType.values();
        for (ScienceType type : scienceTypes) {
            CheckedTextView cb = (CheckedTextView) findViewById(type.getIds());
            // Views missing from the layout are skipped here. The reset methods, however, look up
            // every enum entry without a null check.
            if (cb != null) viewList.append(type.getIds(), cb);
        }

        YearType[] yearTypes = YearType.values();
        for (YearType type : yearTypes) {
            CheckedTextView cb = (CheckedTextView) findViewById(type.getId());
            if (cb != null) {
                // Key -3 marks the "不限" (no limit) box. Other keys are offsets from the current
                // year, so key 1 shows next year's number followed by "年".
                cb.setText(type.getKey() == -3 ? UNLIMITED : String.valueOf(curYear + type.getKey()) + "年");
                viewList.append(type.getId(), cb);
            }
        }

        StudentListType[] continets = StudentListType.values();
        for (StudentListType type : continets) {
            CheckedTextView cb = (CheckedTextView) findViewById(type.getResId());
            if (cb != null) {
                cb.setText(type.getValue());
                viewList.append(type.getResId(), cb);
            }
        }
    }

    private void initCond() {
        // With no prior filter, the boxes keep their layout defaults and the session province
        // stays shown.
        if (null == listAttr) return;
        String minScore = listAttr.getMinScore();
        edit1.setText(minScore);
        // Puts the cursor at the end of the restored text. The stored scores must be non-null.
        edit1.setSelection(minScore.length());
        String maxScore = listAttr.getMaxScore();
        edit2.setText(maxScore);
        edit2.setSelection(maxScore.length());

        ScienceType scienceType = ScienceType.getScienceTypeByKey(listAttr.getScienceKey());
        CheckedTextView cb = viewList.get(scienceType.getIds());
        if (cb != null) {
            resetButton();
            cb.setChecked(true);
        }

        // The saved province overrides the session default, both in the field and on screen.
        province.setArea_code(listAttr.getProvinceCode());
        province.setArea_name(listAttr.getProvinceName());
        text1.setText(province.getArea_name());

        cb = viewList.get(listAttr.getType().getResId());
        if (cb != null) {
            resetContinent();
            cb.setChecked(true);
        }

        String year = listAttr.getYear();
        resetChecked();
        // Empty or "0" is how yearChecked stores "no limit". Any other year becomes an offset: a
        // stored year one above curYear maps to key 1.
        if (TextUtils.isEmpty(year) || "0".equals(year)) {
            viewList.get(YearType.UNLIMITED.getId()).setChecked(true);
        } else {
            YearType type = YearType.getByKey(Integer.parseInt(year) - curYear);
            viewList.get(type.getId()).setChecked(true);
        }
    }

    @OnClick({R.id.linear1, R.id.text2, R.id.text3, R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                // Opens the province chooser with the current province preselected. Its 1003
                // result is picked up in onActivityResult.
                ActivityNavigator.start(getActivity(), ChooseProvinceActivity.class, "Province", province);
                break;
            case R.id.text2:
                // text2 opens the same chooser as the province row.
                ActivityNavigator.start(getActivity(), ChooseProvinceActivity.class, "Province", province);
                break;
            case R.id.text3:
                reset();
                break;
            case R.id.text4:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String minScore = edit1.getText().toString();
        String maxScore = edit2.getText().toString();
        // Both scores are required. parseInt normalises input such as "007" to "7", and throws
        // NumberFormatException on text that is not an integer.
        if (TextUtils.isEmpty(minScore) || TextUtils.isEmpty(maxScore)) {
            ToastUtils.show("分数段不能为空");
            return;
        }

        StudListAttr attr = new StudListAttr();
        attr.setMinScore(String.valueOf(Integer.parseInt(minScore)));
        attr.setMaxScore(String.valueOf(Integer.parseInt(maxScore)));
        // scienceChecked returns 0 when no box is checked, and that id is what the lookup
        // receives.
        ScienceType scienceType = ScienceType.getScienceTypeById(scienceChecked());
        attr.setScienceKey(scienceType.getKey());
        attr.setScienceName(scienceType.getValue());
        // An empty province code stands for no province filter. The name then falls back to "全国".
        attr.setProvinceCode(province != null && !TextUtils.isEmpty(province.getArea_code()) ? province.getArea_code() : "");
        attr.setProvinceName(province != null && !TextUtils.isEmpty(province.getArea_name()) ? province.getArea_name() : "全国");
        attr.setType(StudentListType.getTypeById(continentChecked()));
        attr.setYear(yearChecked());

        Intent intent = new Intent();
        intent.putExtra("StudListAttr", attr);
        // Same 1003 result code the province chooser uses toward this screen.
        setResult(1003, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1003 with data is handled; the request code is not checked.
        if (resultCode == 1003 && data != null) {
            province = data.getParcelableExtra("Province");
            // A province with an empty area code is the nationwide choice, shown as "全国".
            text1.setText(TextUtils.isEmpty(province.getArea_code()) ? "全国" : province.getArea_name());
        }
    }

    /**
     * Science-type group: clear all of its boxes, then check the tapped one.
     */
    @OnClick({R.id.text15, R.id.text16, R.id.text17, R.id.text18, R.id.text19})
    public void onClicked(View view) {
        resetButton();
        CheckedTextView cb = (CheckedTextView) view;
        cb.setChecked(true);
    }

    /**
     * Year group, with the same single-choice pattern.
     */
    @OnClick({R.id.text24, R.id.text25, R.id.text26, R.id.text27, R.id.text28})
    public void onChecked(View view) {
        resetChecked();
        CheckedTextView cb = (CheckedTextView) view;
        cb.setChecked(true);
    }

    /**
     * Student-list-type group, with the same single-choice pattern.
     */
    @OnClick({R.id.fbout, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12, R.id.text13})
    public void onCheckedContinent(View view) {
        resetContinent();
        CheckedTextView cb = (CheckedTextView) view;
        cb.setChecked(true);
    }

    /**
     * Restores the defaults: scores 0 to 750, the whole science type, the session province, and
     * "unlimited" for both list type and year.
     */
    private void reset() {
        edit1.setText("0");
        edit2.setText("750");
        resetButton();
        resetChecked();
        resetContinent();
        viewList.get(ScienceType.WHOLE.getIds()).setChecked(true);
        province = UserSession.getCurrentProvince();
        text1.setText(province.getArea_name());
        viewList.get(StudentListType.UNLIMITED.getResId()).setChecked(true);
        viewList.get(YearType.UNLIMITED.getId()).setChecked(true);
    }

    /**
     * Returns the view id of the first checked list type in enum order, or 0 when none is checked.
     */
    private int continentChecked() {
        StudentListType[] types = StudentListType.values();
        for (StudentListType type : types) {
            CheckedTextView cb = viewList.get(type.getResId());
            if (cb != null && cb.isChecked()) return type.getResId();
        }
        return 0;
    }

    /**
     * Same scan as continentChecked, over the science types.
     */
    private int scienceChecked() {
        ScienceType[] types = ScienceType.values();
        for (ScienceType type : types) {
            CheckedTextView cb = viewList.get(type.getIds());
            if (cb != null && cb.isChecked()) return type.getIds();
        }
        return 0;
    }

    private String yearChecked() {
        YearType[] types = YearType.values();
        for (YearType type : types) {
            CheckedTextView cb = viewList.get(type.getId());
            if (cb != null && cb.isChecked()) {
                if (type.getKey() == -3) {
                    // "0" is the no-limit marker that initCond tests for, so a returned filter
                    // reopens with the same box checked.
                    return "0";
                } else {
                    return String.valueOf(curYear + type.getKey());
                }
            }
        }
        // With nothing checked, the year falls back to no limit.
        return "0";
    }

    private void resetContinent() {
        StudentListType[] types = StudentListType.values();
        // Assumes a view exists for every StudentListType entry; a missing one throws here.
        for (StudentListType type : types) viewList.get(type.getResId()).setChecked(false);
    }

    private void resetButton() {
        ScienceType[] types = ScienceType.values();
        // Clears every science-type box before one is checked.
        for (ScienceType type : types) viewList.get(type.getIds()).setChecked(false);
    }

    private void resetChecked() {
        YearType[] types = YearType.values();
        // Clears every year box before one is checked.
        for (YearType type : types) viewList.get(type.getId()).setChecked(false);
    }

}
