/*
 * Builds the form for applying for a new live room and keeps a draft of it in shared storage.
 * onCreate loads any saved draft, sets up the duration popup and the date and time pickers, and
 * then fills the form from the draft. submit checks the inputs, copies them into liveAttr and
 * sends them with ChatRoomApi.applyLive. On success the draft is deleted and the screen closes
 * without saving. On failure, or when the screen is closed any other way through finish, the form
 * is saved back as the draft.
 */
package com.melvozo.teacher.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.storage.SharedUtils;
import com.extend.listener.ItemClickListener;
import com.extend.util.JsonUtils;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.ResultUtils;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.widget.HintDialog;
import com.melvozo.teacher.common.PopupListWindow;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.LiveAttr;
import com.melvozo.teacher.entity.TimeOption;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;

import java.util.Arrays;
import java.util.Calendar;

/**
 * <br> Description: 新直播间申请
 */

public class CreateLiveActivity extends BaseBarActivity {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.edit1)
    ClearEditText edit1;
    @BindView(R.id.edit2)
    ClearEditText edit2;

    /**
     * This is the shared store that holds the draft JSON under the key "LiveAttr".
     */
    private SharedUtils sharedUtils = null;

    /**
     * This holds the draft and submission object. It stays null until a draft is loaded or
     * setObject first runs, and the same instance is then reused.
     */
    private LiveAttr liveAttr = null;

    private PopupListWindow<TimeOption> popupWindow = null;
    private QuickAdapter<TimeOption> adapter = null;

    private DatePickerDialog datePickerDialog = null;
    private TimePickerDialog timePickerDialog = null;
    private Calendar calendar;
    /**
     * This is the chosen duration option. It stays null until the user picks one from the popup or
     * a draft restores it, and submit rejects it while it is null.
     */
    private TimeOption keyValue;

    private HintDialog hintDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live);
        setTitle("申请新直播");
        // The waiting dialog covers the draft load and the dialog setup, and is dismissed at the
        // end of onCreate.
        showWaitingDialog();

        sharedUtils = SharedUtils.getInstance(getActivity());

        // An empty stored value means there is no draft, and liveAttr then stays null.
        String draft = (String) sharedUtils.get("LiveAttr", "");
        if (!TextUtils.isEmpty(draft)) {
            liveAttr = JsonUtils.fromJson(draft, LiveAttr.class);
        }

        // calendar must be set before initDatePicker and initTimePicker, which read it for their
        // starting values.
        calendar = Calendar.getInstance();

        hintDialog = new HintDialog(getActivity());

        initTimeLength();
        initDatePicker();
        initTimePicker();
        // cache runs last, after the pickers and popup exist, and copies the draft into the form
        // fields.
        cache();
        dissWaitingDialog();
    }

    @OnClick({
            R.id.text1,
            R.id.text2,
            R.id.text3,
            R.id.text4})
    public void onViewClicked(View view) {
        // text1 opens the date picker, text2 opens the time picker, text3 drops down the duration
        // list under itself, and text4 submits.
        switch (view.getId()) {
            case R.id.text1:
                datePickerDialog.show();
                // This asks for the soft keyboard to be hidden while the picker is open.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;
            case R.id.text2:
                timePickerDialog.show();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;
            case R.id.text3:
                popupWindow.showAsDropDown(text3);
                break;
            case R.id.text4:
                submit();
                break;
        }
    }

    private void setObject() {
        // All form values, including a possibly null keyValue, overwrite the object's fields,
        // creating the object on first use.
        if(liveAttr == null){
            liveAttr = new LiveAttr();
        }
        liveAttr.setRoomName(edit1.getText().toString());
        liveAttr.setIntro(edit2.getText().toString());
        liveAttr.setStartDate(text1.getText().toString());
        liveAttr.setStartTime(text2.getText().toString());
        liveAttr.setTimeOption(keyValue);
    }

    private void submit() {
        // The checks run in the order name, intro, date, duration, time. Only the first failure is
        // shown as a toast, and nothing is sent.
        if (TextUtils.isEmpty(edit1.getText().toString())) {
            ToastUtils.show("直播室名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(edit2.getText().toString())) {
            ToastUtils.show("直播室简介不能为空");
            return;
        }
        if (TextUtils.isEmpty(text1.getText().toString())) {
            ToastUtils.show("开始日期不能为空");
            return;
        }
        if (keyValue == null || TextUtils.isEmpty(keyValue.getValue())) {
            ToastUtils.show("直播时长不能为空");
            return;
        }
        if (TextUtils.isEmpty(text2.getText().toString())) {
            ToastUtils.show("开始时间不能为空");
            return;
        }
        // The form is copied into liveAttr only after every check passes, and that object is what
        // applyLive sends.
        setObject();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showWaitingDialog();

        ChatRoomApi.applyLive(liveAttr, new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                dissWaitingDialog();
                if (ResultUtils.isSuccess(result)) {
                    // The draft is removed on a background thread so the storage write does not
                    // hold up the callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sharedUtils.remove("LiveAttr");
                        }
                    }).start();

                    ToastUtils.show("您的直播申请已提交，请等待系统审核...");

                    // The caller receives result code 1003 only on this success path. The draft was
                    // submitted, so the screen closes without saving it again.
                    setResult(1003);
                    CreateLiveActivity.super.finish();
                } else {
                    // A result that is not a success is treated like a network failure, and the
                    // form is kept as the draft.
                    failHint();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                dissWaitingDialog();
                failHint();
            }
        });
    }

    @Override
    public void finish() {
        // Every close that goes through this method copies the form into liveAttr and writes it as
        // the draft on a background thread before the activity finishes.
        setObject();
        new Thread(new Runnable() {
            @Override
            public void run() {
                sharedUtils.put("LiveAttr", JsonUtils.toJson(liveAttr));
            }
        }).start();
        super.finish();
    }

    //提交失败时保存已填写的内容
    private void failHint() {
        // If the activity is already finishing, no save is done here.
        if (isFinishing()) {
            return;
        }
        // The save is posted to the UI thread so setObject reads the views there, whichever thread
        // the callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setObject();
                sharedUtils.put("LiveAttr", JsonUtils.toJson(liveAttr));
            }
        });
    }

    private void cache() {
        if (liveAttr == null) {
            return;
        }

        edit1.setText(liveAttr.getRoomName());
        edit2.setText(liveAttr.getIntro());
        text1.setText(liveAttr.getStartDate());
        text2.setText(liveAttr.getStartTime());
        // The restored option becomes the current choice, so submit accepts it without the user
        // picking again.
        keyValue = liveAttr.getTimeOption();
        if (keyValue != null) {
            text3.setText(keyValue.getName());
        }
    }

    private void initTimeLength() {
        popupWindow = new PopupListWindow<>(getActivity());
        // Each row shows an option's name. A tap stores that option as keyValue, shows its name in
        // text3 and closes the popup.
        adapter = new QuickAdapter<TimeOption>(R.layout.item_create_live_time) {
            @Override
            protected void convert(ViewHolder helper, final int position) {
                helper.setText(R.id.text1, adapter.getItem(position).getName());
                helper.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int position) {
                        // The position passed to onClick is used here; it shadows the position
                        // captured when the row was bound.
                        keyValue = adapter.getItem(position);
                        text3.setText(keyValue.getName());
                        popupWindow.dismiss();
                    }
                });
            }
        };
        popupWindow.setAdapter(adapter);
        // Each option pairs a display name with a value that submit requires to be non-empty. For
        // example, tapping the second row sets keyValue to the option whose value is "1".
        popupWindow.setData(Arrays.asList(
                new TimeOption("0.5小时", "0.5"),
                new TimeOption("1小时", "1"),
                new TimeOption("1.5小时", "1.5"),
                new TimeOption("2小时", "2"),
                new TimeOption("2.5小时", "2.5")
        ));
    }

    //日历弹框
    private void initDatePicker() {
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1, and no padding is added. For
                // example, month 0 and day 5 give year + "-1-5".
                text1.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    //时间弹框
    private void initTimePicker() {
        timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                StringBuffer sb_time = new StringBuffer();
                // Only minutes are zero-padded. For example, 9 and 5 give "9:05", while 14 and 30
                // give "14:30".
                sb_time.append(hourOfDay).append(":").append(minute < 10 ? "0" + minute : minute);
                text2.setText(sb_time.toString());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }
}
