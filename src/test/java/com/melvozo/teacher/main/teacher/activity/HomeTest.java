/*
 * Robolectric tests of the logged-in home screen. Clicking each tab selects only its own icon and
 * shows only its own fragment in the content container. An incoming IM message drives the unread
 * badge, and two back presses finish the screen. The screen registers with EventBus while alive
 * and leaves it on destroy, and a kicked-offline event sends the user back to login. A launch
 * bundle's msg_type picks which screen opens next. Each test starts from the intent of
 * TestSupport.login() and waits with await on IM state that arrives asynchronously.
 */
package com.melvozo.teacher.main.teacher.activity;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.DemoContext;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;

import de.greenrobot.event.EventBus;

import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsSwitchTheImConnectsAsTheAccountAndTheBadgeFollowsUnread() throws Exception {
        HomeActivity home = TestSupport.start(TestSupport.login());
        // The three arrays are indexed together: clicking tabs[i] must select only icons[i] and
        // leave shown[i] as the only visible fragment in R.id.content.
        int[] tabs = {R.id.main_frame_tab_msg, R.id.main_frame_common_problem, R.id.main_frame_tab_student, R.id.main_frame_tab_mine};
        int[] icons = {R.id.main_frame_tab_msg_image, R.id.main_frame_tab_com_problem_image, R.id.main_frame_tab_student_image, R.id.main_frame_tab_mine_image};
        String[] shown = {"MsgFragment", "CommonProblemFragment", "StudentFragment", "MineFragment"};
        // The common-problem tab must be visible, otherwise the loop's click on it would not reach
        // its fragment.
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_frame_common_problem).getVisibility());
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.click(home.findViewById(tabs[i]));
            // Every icon is checked on every click, so exactly one is selected; for example, after
            // the student tab (i = 2) only icons[2] reports selected.
            for (int j = 0; j < icons.length; j++) assertEquals(i == j, home.findViewById(icons[j]).isSelected());
            String visible = "";
            // The simple names of all unhidden fragments in the content container are
            // concatenated. With two visible the string could not equal one name, so this also
            // proves the other tabs' fragments are hidden.
            for (Fragment f : home.getFragmentManager().getFragments()) if (f.getId() == R.id.content && !f.isHidden()) visible += f.getClass().getSimpleName();
            assertEquals(shown[i], visible);
        }

        // The IM client is set up asynchronously after the screen starts, so the test waits for it
        // before injecting a message.
        assertTrue(await(() -> DemoContext.mRongIMClient != null));
        // A second of main-looper time lets main-thread work queued by the connection run before
        // the message arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImCloud.sendFrom("13900000001", "101", TextMessage.obtain("老师好"));
        TextView badge = home.findViewById(R.id.main_frame_tab_msg_count);
        // One message from the student gives an unread count of one, shown as "1" on a visible
        // badge.
        assertTrue(await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString())));
        // Clearing that private conversation's unread status drops the count to zero, which must
        // hide the badge entirely (GONE), not just blank it.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "13900000001");
        assertTrue(await(() -> badge.getVisibility() == View.GONE));

        // The first back press only shows the toast and keeps the activity; the second, sent
        // straight after, finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aDestroyedHomeLeavesTheEventBus() throws Exception {
        // setup() drives the activity through create, start and resume, so registration has
        // already happened when it is checked.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup();
        assertTrue(EventBus.getDefault().isRegistered(home.get()));
        home.destroy();
        // The same instance is checked after destroy, so registration must be undone on that path.
        assertFalse(EventBus.getDefault().isRegistered(home.get()));
    }

    @Test
    public void kickedOfflineLogsOutAndEndsTheTimeRecord() throws Exception {
        HomeActivity home = TestSupport.start(TestSupport.login());
        // The kick is delivered through the IM connection, so the client must exist first.
        assertTrue(await(() -> DemoContext.mRongIMClient != null));

        // "101" is the id of the account login() signs in, so this kicks the current user.
        ImCloud.kickOffline("101");

        assertTrue(await(() -> "您的账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so the time-record end must be the most recent
        // broadcast sent.
        assertEquals("com.melvozo.stu_end_time_record", sent.get(sent.size() - 1).getAction());
        // The stored "college" user loses auto-login, so the next launch stops at the login
        // screen.
        assertFalse(UserManager.getCurUser("college").isAuto_login());
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchBundleOpensTheScreenOfItsMessageType() throws Exception {
        Intent intent = TestSupport.login();
        Class<?>[] screens = {AboutWeActivity.class, NoticeDetailActivity.class, MyWebActivity.class};
        // msg_type 2 to 4 map to screens[type - 2]; for example, type 3 must open
        // NoticeDetailActivity.
        for (int type = 2; type <= 4; type++) {
            Bundle bundle = new Bundle();
            bundle.putInt("msg_type", type);
            // Each round starts a fresh HomeActivity from a copy of the login intent carrying only
            // that round's bundle.
            HomeActivity home = TestSupport.start(new Intent(intent).putExtra("launchBundle", bundle));
            assertEquals(screens[type - 2].getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        }
    }
}
