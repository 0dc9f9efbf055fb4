/*
 * Shows a personality test result passed in as the parcelable extra "EvaluationResult". The
 * four-letter result code is drawn large, with each letter tinted by its PersonalityType colour.
 * Each letter is paired with the matching entry of the space-separated name list as a row in
 * linear1, and the description fills text2.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.helper.PersonalityType;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.EvaluationResult;

public class PersonalityResultActivity extends BaseBarActivity
{

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.text2)
    TextView text2;

    private EvaluationResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_result);

        result = getIntent().getParcelableExtra("EvaluationResult");
        // Without the extra there is nothing to show, so the screen closes before any view is
        // touched.
        if (result == null)
        {
            finish();
            return;
        }
        setTitle(result.getUser_name() + "的测评结果");
        show();
    }

    private void show()
    {
        String resultString = this.result.getResult();

        // The result code must have at least four characters. Each one is looked up on its own as
        // a PersonalityType.
        PersonalityType type1 = PersonalityType.getType(String.valueOf(resultString.charAt(0)));
        PersonalityType type2 = PersonalityType.getType(String.valueOf(resultString.charAt(1)));
        PersonalityType type3 = PersonalityType.getType(String.valueOf(resultString.charAt(2)));
        PersonalityType type4 = PersonalityType.getType(String.valueOf(resultString.charAt(3)));

        // The spans below colour and enlarge characters 0 to 3. Those match the code letters only
        // when the format string puts its argument first.
        String result = String.format(getString(R.string.haha_test_result), resultString);

        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        builder.setSpan(new ForegroundColorSpan(type1.getColor()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(type2.getColor()), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(type3.getColor()), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(type4.getColor()), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_35)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setText(builder);

        // The name field must hold at least four space-separated names, in the same order as the
        // code letters.
        String[] names = this.result.getName().split(" ");
        linear1.addView(getItemView(type1, names[0]));
        linear1.addView(getItemView(type2, names[1]));
        linear1.addView(getItemView(type3, names[2]));
        linear1.addView(getItemView(type4, names[3]));

        text2.setText(this.result.getDescription());
    }

    private View getItemView(PersonalityType type, String key)
    {
        // Each row is inflated without a parent, and show then adds it to linear1. The letter gets
        // its type's background resource, and the name goes beside it.
        View view = View.inflate(getActivity(), R.layout.item_personality_result, null);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text2 = view.findViewById(R.id.text2);
        text1.setText(type.getKey());
        text1.setBackgroundResource(type.getResId());
        text2.setText(key);

        return view;
    }
}
