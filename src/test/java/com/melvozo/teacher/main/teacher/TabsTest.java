package com.melvozo.teacher.main.teacher;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    HomeActivity home;

    @Before
    public void login() throws Exception {
        home = TestSupport.start(TestSupport.login());
    }

    @Test
    public void messagesTabShowsNoticeHeads() {
        TextView sys = home.findViewById(R.id.text_xitong), sch = home.findViewById(R.id.text_xuexiao);
        assertTrue(await(() -> "新功能上线".equals(sys.getText().toString()) && "资料提交".equals(sch.getText().toString())));
        assertEquals("1", ((TextView) home.findViewById(R.id.msg_count_xuexiao)).getText().toString());
    }
}
