/*
 * Shows one push message: the PushMessage extra supplies the screen title and the content shown in
 * the aligned text view.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.extend.view.text.AlignTextView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.event.PushMessage;

public class JPushMsgActivity extends BaseBarActivity {

    @BindView(R.id.text1)
    AlignTextView text1;
    private PushMessage jPushMsg=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_msg);
        // The extra must be present and must be a PushMessage, since its fields are read right
        // away without a check.
        jPushMsg= (PushMessage) getExtra("PushMessage");
        setTitle(jPushMsg.getMsg_title());
        text1.setText(jPushMsg.getMsg_content());
    }
}
