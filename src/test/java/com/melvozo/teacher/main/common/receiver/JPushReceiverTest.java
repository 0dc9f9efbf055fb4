/*
 * Tests of what the app does when the user taps a JPush notification. tap builds the broadcast
 * JPush sends, packs msg_type, msg_content and msg_title as one JSON string under EXTRA_EXTRA, and
 * idles the main looper so the receiver has run before any check. When the process list is empty,
 * the app counts as not running: the receiver starts LoginActivity, and the page the message names
 * opens only after logging in on that launcher. When the app is running, the page is started
 * straight away on top of the current stack.
 */
package com.melvozo.teacher.main.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.App;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.ui.dialog.DialogThreeBtn;
import com.melvozo.teacher.main.common.activity.BlankActivity;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.MyWebActivity;
import com.melvozo.teacher.main.teacher.activity.NoticeDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Every broadcast and system-service lookup in these tests goes through this application
     * instance.
     */
    private final App app = App.getInstance();

    /** The broadcast JPush sends when the user taps a notification. */
    private void tap(int msgType, String content, String title) {
        JSONObject extras = new JSONObject();
        extras.put("msg_type", msgType);
        extras.put("msg_content", content);
        extras.put("msg_title", title);
        // The extras go in as a single JSON string, so the receiver has to parse msg_type,
        // msg_content and msg_title back out of EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras.toJSONString()));
        // Without idling the main looper, the queued broadcast would not be delivered yet, and
        // nextStarted would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Logs in on the launcher the push started; returns the HomeActivity Intent it hands the launchBundle to. */
    private static Intent logInOn(Intent launch) throws Exception {
        assertStarted(LoginActivity.class, launch);
        // TestSupport.login takes the launcher intent and returns the HomeActivity intent that
        // carries the launchBundle, which logInOn's caller then starts.
        return TestSupport.login(launch);
    }

    @Test
    public void tapWhileNotRunningStartsTheLauncherAndHomeOpensTheNotice() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list of running processes is how this test makes the app look as if it is not
        // running.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // Clearing the alias first means the alias check further down can only pass if the login
        // sets the alias again.
        JPushInterface.setAlias(app, null, null);
        // Type 5 with content "3" should end as NoticeDetailActivity with type 2 and notice_id 3,
        // the id parsed from the content string.
        tap(5, "3", "招生会议");

        // Starting the HomeActivity intent is what opens the notice, so the notice intent is only
        // available after this call.
        TestSupport.start(logInOn(TestSupport.nextStarted()));

        Intent notice = TestSupport.nextStarted();
        assertStarted(NoticeDetailActivity.class, notice);
        assertEquals(2, notice.getIntExtra("type", 0));
        assertEquals(3, notice.getIntExtra("notice_id", 0));
        // the login registered the alias and tags jpush_url gives for the teacher
        assertTrue(TestSupport.await(() -> "dxls_11".equals(JPushInterface.getAlias())));
        assertEquals(new HashSet<>(Arrays.asList("dxls", "school_1")), JPushInterface.getTags());
    }

    @Test
    public void tapWhileRunningStacksThePageOverLoginOrHome() throws Exception {
        tap(4, "http://127.0.0.1/h5", "活动"); // Robolectric hands back the top of the stack first
        Intent web = TestSupport.nextStarted();
        assertStarted(MyWebActivity.class, web);
        assertEquals("http://127.0.0.1/h5", web.getStringExtra("url"));
        assertEquals(8, web.getIntExtra("type", 0));
        // Both activities were started by the single tap, and the web page comes back before the
        // login screen.
        assertStarted(LoginActivity.class, TestSupport.nextStarted());

        TestSupport.login();
        // Once logged in, type 3 with content "1" starts the notice with id 1 first, and
        // HomeActivity after it.
        tap(3, "1", null);
        assertEquals(1, TestSupport.nextStarted().getIntExtra("notice_id", 0));
        assertStarted(HomeActivity.class, TestSupport.nextStarted());
        tap(5, null, "招生会议"); // no notice id: the tap is ignored
        // Null means the tap with no notice id started no activity at all.
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void aMessageWithoutPageShowsInBlankActivityUntilDismissed() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // Type 1 with empty content names no page to open, so after login the message is shown in
        // BlankActivity instead.
        tap(1, "", "明天放假");

        TestSupport.start(logInOn(TestSupport.nextStarted()));
        Intent blankIntent = TestSupport.nextStarted();
        assertStarted(BlankActivity.class, blankIntent);
        BlankActivity blank = TestSupport.start(blankIntent);
        // The message text appears in a DialogThreeBtn that BlankActivity shows; its right button
        // finishes the activity.
        DialogThreeBtn dialog = (DialogThreeBtn) ShadowDialog.getLatestDialog();
        assertEquals("明天放假", dialog.message.getText().toString());
        TestSupport.click(dialog.right_btn);
        assertTrue(blank.isFinishing());
    }
}
