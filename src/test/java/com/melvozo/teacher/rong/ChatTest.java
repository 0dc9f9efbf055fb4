package com.melvozo.teacher.rong;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The IM jobs from the program's start: logged in on LoginActivity, HomeActivity connected, a student's client in ImCloud. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static final String TEACHER = "101", STUDENT = "1001";
    HomeActivity home;

    @Before
    public void start() throws Exception {
        ImCloud.reset();
        home = TestSupport.start(TestSupport.login());
        assertTrue("IM connected", await(() -> RongIM.getInstance().getUserInfo(TEACHER) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void kickedOfflineShowsToastLogsOutAndOpensLogin() {
        TestSupport.nextStarted();
        ImCloud.kickOffline(TEACHER);
        assertTrue(await(() -> home.isFinishing()));
        assertEquals(home.getString(R.string.connect_conflict), ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.nextStarted().getComponent().getClassName().endsWith("main.common.activity.LoginActivity"));
        assertTrue(!LiteOrmUtil.getCurUser().isAuto_login());
    }

    @Test
    public void studentMessageCountsUnreadAndListsTheNamedStudent() {
        ImCloud.sendFrom(STUDENT, TEACHER, TextMessage.obtain("老师好"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(await(() -> "1".equals(App.msgcountTV.getText().toString()) && App.msgcountTV.getVisibility() == View.VISIBLE));
        assertTrue(await(() -> RongIM.getInstance().getUserInfo(STUDENT) != null));
        assertEquals("张三", RongIM.getInstance().getUserInfo(STUDENT).getName());
        assertTrue(await(() -> !texts(home.getWindow().getDecorView(), "张三").isEmpty()));
    }

    /** The TextViews under v showing text. */
    static List<TextView> texts(View v, String text) {
        List<TextView> found = new ArrayList<>();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }
}
