/*
 * Robolectric tests for MainActivity's bottom tabs, its messages tab and the group-message flow
 * from SendCodeActivity through EditMsgActivity to the send dialog. Before each test, logIn starts
 * BackendServer, resets ImCloud, logs a teacher in through LoginActivity, clears the intents that
 * login started and connects RongIMClient as user 101. Messages come in through ImCloud.sendFrom
 * to 101, and static helpers read the inner RecyclerView of a PullLoadMoreRecyclerView, its rows,
 * the next started activity and the latest dialog's title. SendMsgStudentFragment's static
 * CHECKEDLIST_MAX_SIZE is shared between tests, so each test that lowers it sets it back to 50 in
 * a finally block.
 */
package com.melvozo.teacher.ui.activity;

import static com.melvozo.teacher.ui.activity.OtherLoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.entity.MsgAttr;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.ui.event.PushMessage;
import com.melvozo.teacher.ui.fragment.MsgFragment;
import com.melvozo.teacher.ui.fragment.SendMsgStudentFragment;
import com.melvozo.teacher.ui.fragment.StudentFragment;
import com.melvozo.teacher.ui.model.Student;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The other version's main screen (N3), messages tab (N6) and group message (N7). */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void logIn() throws Exception {
        BackendServer.start();
        ImCloud.reset();
        // This await comes from OtherLoginTest and reports the latest toast if login never
        // finishes.
        await(OtherLoginTest.login("13800000001", "123456")::isFinishing);
        // Login starts MainActivity; clearing it keeps that intent out of what later tests read as
        // the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The token maps to user id 101, the recipient of every ImCloud.sendFrom call in these
        // tests.
        ImCloud.putToken("teacher-token", "101");
        RongIMClient.getInstance().connect("teacher-token", null);
    }

    static MainActivity main(int position) {
        // The position extra picks the starting tab: 1 is the messages tab and 0 the students tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static RecyclerView list(View root) {
        return TestSupport.laidOut(((PullLoadMoreRecyclerView) root.findViewById(R.id.recyclerView)).getRecyclerView());
    }

    static View row(View root, int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    static String started() {
        Intent next = TestSupport.nextStarted();
        // Returns null when nothing was started, so a test can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens SendCodeActivity and waits for its first page of students; returns that page's view. */
    static View sendCodePage(SendCodeActivity s) throws InterruptedException {
        // Advances the main looper's clock by 1200 ms so that delayed tasks run before the
        // fragment tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Fragment host = s.getSupportFragmentManager().getFragments().get(0);
        // The host's first child fragment is the pager's first page.
        View page = host.getChildFragmentManager().getFragments().get(0).getView();
        await(() -> list(page).getAdapter().getItemCount() == 2); // the teacher's province's students
        return page;
    }

    static String dialogTitle() {
        DialogTwoBtn d = (DialogTwoBtn) ShadowDialog.getLatestDialog();
        // Null while no two-button dialog is showing, so await can poll until one appears.
        return d == null || !d.isShowing() ? null : d.tv_msg_title.getText().toString();
    }

    @Test
    public void aDestroyedMainScreenNoLongerWatchesTheUnreadCount() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen runs for 600 ms of looper time before it is destroyed, then a message
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        c.pause().stop().destroy();
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));
        // Waiting until the IM client itself counts the message shows it did arrive, so the
        // missing qxb log comes from the destroyed screen and not from a message that never came.
        await(() -> RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("qxb").stream().anyMatch(l -> l.msg.equals("onCountChanged:1")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsUpdateUnreadPushAndBackTwiceExit() throws Exception {
        MainActivity a = main(1);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("消息") instanceof MsgFragment);
        String update = a.getString(R.string.update_version);
        // An update dialog shows when the screen opens; dismissing it leaves room for the push
        // dialog checked below.
        await(() -> update.equals(dialogTitle()));
        ShadowDialog.getLatestDialog().dismiss();

        // BottomNavigationBar keeps its tab views in a private list, so reflection reaches the
        // first one to click it.
        java.lang.reflect.Field tabs = BottomNavigationBar.class.getDeclaredField("mBottomNavigationTabs");
        tabs.setAccessible(true);
        ((List<View>) tabs.get(a.findViewById(R.id.bottomNavigation))).get(0).performClick(); // the user taps the students tab
        shadowOf(Looper.getMainLooper()).idle();
        // Switching tabs adds and shows the students fragment and hides the messages fragment,
        // which stays in the manager under its tag.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("学生").isAdded());
        assertTrue(!a.getSupportFragmentManager().findFragmentByTag("学生").isHidden());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("消息").isHidden());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));
        await(() -> ShadowLog.getLogsForTag("qxb").stream().anyMatch(l -> l.msg.equals("onCountChanged:1")));

        PushMessage push = new PushMessage();
        push.setMsg_title("招生通知");
        // Posting a PushMessage on the default EventBus shows a dialog titled with the message
        // title, checked at once with no idling in between.
        EventBus.getDefault().post(push);
        assertEquals("招生通知", dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();

        // The first back press only shows a toast, and the second, made straight after, finishes
        // the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        assertTrue(main(0).getSupportFragmentManager().findFragmentByTag("学生") instanceof StudentFragment);
    }

    @Test
    public void conversationsPinDeleteAndOpenTheirScreens() throws Exception {
        // Two conversations arrive; the later one, from 1002, is listed first in row 0.
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));
        ImCloud.sendFrom("1002", "101", new TextMessage("在吗"));
        View msg = main(1).getSupportFragmentManager().findFragmentByTag("消息").getView();
        await(() -> list(msg).getAdapter().getItemCount() == 2);
        assertEquals("在吗", ((TextView) row(msg, 0).findViewById(R.id.text3)).getText().toString());

        // Pinning row 1 (from 1001) moves it to row 0, and its text5 label changes. text6 on the
        // new row 1 then deletes the 1002 conversation.
        row(msg, 1).findViewById(R.id.text5).performClick();
        await(() -> "取消\n置顶".equals(((TextView) row(msg, 0).findViewById(R.id.text5)).getText().toString()));
        assertEquals("老师好", ((TextView) row(msg, 0).findViewById(R.id.text3)).getText().toString());
        row(msg, 1).findViewById(R.id.text6).performClick();
        await(() -> list(msg).getAdapter().getItemCount() == 1);

        // relative2 opens the private chat with 1001, text2 opens StudMsgActivity with MsgAttr
        // type 2, and sendcode opens SendCodeActivity.
        row(msg, 0).findViewById(R.id.relative2).performClick();
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatPrivateActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.<ChatPrivateAttr>getParcelableExtra("ChatPrivateAttr").getValue());
        msg.findViewById(R.id.text2).performClick();
        Intent students = TestSupport.nextStarted();
        assertEquals(StudMsgActivity.class.getName(), students.getComponent().getClassName());
        assertEquals(2, students.<MsgAttr>getParcelableExtra("MsgAttr").getType());
        msg.findViewById(R.id.sendcode).performClick();
        assertEquals(SendCodeActivity.class.getName(), started());
    }

    @Test
    public void groupMessageGoesToEachTickedStudentAndEndsOnTheMessagesTab() throws Exception {
        SendCodeActivity s = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        sendCodePage(s);
        ((View) s.findViewById(R.id.next).getParent()).findViewById(R.id.checkbox1).performClick(); // all of this page
        // The next button's label carries the number of ticked students, here both on the page.
        assertEquals("下一步(2)", ((TextView) s.findViewById(R.id.next)).getText().toString());
        s.findViewById(R.id.next).performClick();
        Intent edit = TestSupport.nextStarted();
        // The ticked students reach EditMsgActivity as a parcelable list under the key list.
        List<Student> picked = edit.getParcelableArrayListExtra("list");
        assertEquals(2, picked.size());

        EditMsgActivity e = Robolectric.buildActivity(EditMsgActivity.class, edit).setup().get();
        assertTrue(((TextView) e.findViewById(R.id.tips)).getText().toString().contains(picked.get(0).getName()));
        ((TextView) e.findViewById(R.id.edit1)).setText("周六开放日");
        e.getToolbarRight().performClick();
        // The send dialog shows once the toolbar action runs, and by then the teacher entity's
        // mass_sent count at the backend has gone from 0 to 1.
        await(() -> e.sendCodeDialogFragment.getView() != null);
        JSONObject teacher = (JSONObject) BackendServer.table("entities").get(0);
        assertEquals(1, teacher.getIntValue("mass_sent"));

        View dialog = e.sendCodeDialogFragment.getView();
        // text6 in the dialog starts the sending; text3 turns visible when it ends.
        dialog.findViewById(R.id.text6).performClick();
        await(() -> dialog.findViewById(R.id.text3).getVisibility() == View.VISIBLE);
        for (Student st : picked) {
            // Each student's private conversation is keyed by their account_id and must hold
            // exactly one message with the typed text.
            List<io.rong.imlib.model.Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, String.valueOf(st.getAccount_id()));
            assertEquals(1, sent.size());
            assertEquals("周六开放日", ((TextMessage) sent.get(0).getContent()).getContent());
        }
        // text3 opens MainActivity at position 1, the messages tab, and finishes the edit screen.
        dialog.findViewById(R.id.text3).performClick();
        Intent back = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", 0));
        assertTrue(e.isFinishing());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowReusedForAnUnknownStudentShowsNoOtherNameAndAFailedReloadEnds() throws Exception {
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));
        ImCloud.sendFrom("1999", "101", new TextMessage("在吗")); // no such student at the backend
        View msg = main(1).getSupportFragmentManager().findFragmentByTag("消息").getView();
        // Row 1 is the known student's conversation, and the wait ends only once its name has
        // loaded.
        assertTrue(TestSupport.await(() -> list(msg).getAdapter().getItemCount() == 2
                && "张三".equals(((TextView) row(msg, 1).findViewById(R.id.text2)).getText().toString())));
        RecyclerView.ViewHolder holder = list(msg).findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) list(msg).getAdapter()).onBindViewHolder(holder, 0); // the row is reused for the other conversation
        // Rebinding that holder to position 0, the unknown sender's row, must leave text2 empty
        // instead of keeping the earlier name.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.text2)).getText().toString());

        RongIMClient.getInstance().disconnect(); // the reload fails
        // The SwipeRefreshLayout is child 0 of the PullLoadMoreRecyclerView, and its private
        // mListener is the refresh callback that a pull gesture invokes.
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout) ((android.view.ViewGroup) msg.findViewById(R.id.recyclerView)).getChildAt(0);
        java.lang.reflect.Field pulled = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        swipe.setRefreshing(true); // as the user's pull does
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        // With the client disconnected the reload fails, and the test passes only if the
        // refreshing state still ends.
        assertTrue(TestSupport.await(() -> !swipe.isRefreshing()));
    }

    @Test
    public void theLastFreeTickOnTheLookedAtMePageIsTaken() throws Exception {
        // With the cap at 1, a tick on the second pager page must still be taken and counted in
        // the shared static checkedList.
        SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE = 1;
        try {
            SendCodeActivity s = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
            sendCodePage(s);
            ((android.support.v4.view.ViewPager) s.findViewById(R.id.viewpager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            // The second child fragment is the page at pager index 1, which lists one student.
            View look = s.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1).getView();
            assertTrue(TestSupport.await(() -> list(look).getAdapter().getItemCount() == 1));
            android.widget.CheckBox tick = row(look, 0).findViewById(R.id.checkbox1);
            tick.performClick();
            assertTrue(tick.isChecked());
            assertEquals(1, SendMsgStudentFragment.checkedList.size());
            assertEquals("下一步(1)", ((TextView) s.findViewById(R.id.next)).getText().toString());
        } finally {
            SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE = 50;
        }
    }

    /** Opens the group message screen for this page's students, confirms its send code and starts sending. */
    static View startSending() throws Exception {
        // startSending repeats the group-message steps up to tapping text6 and returns the dialog
        // view while sending runs.
        SendCodeActivity s = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        sendCodePage(s);
        ((View) s.findViewById(R.id.next).getParent()).findViewById(R.id.checkbox1).performClick();
        s.findViewById(R.id.next).performClick();
        EditMsgActivity e = Robolectric.buildActivity(EditMsgActivity.class, TestSupport.nextStarted()).setup().get();
        ((TextView) e.findViewById(R.id.edit1)).setText("周六开放日");
        e.getToolbarRight().performClick();
        await(() -> e.sendCodeDialogFragment.getView() != null);
        e.sendCodeDialogFragment.getView().findViewById(R.id.text6).performClick();
        return e.sendCodeDialogFragment.getView();
    }

    static boolean sending() {
        // True while any live thread has a frame of a method named sendmsg, so awaiting !sending()
        // waits until the send worker has left it.
        return Thread.getAllStackTraces().values().stream().anyMatch(trace -> java.util.Arrays.stream(trace).anyMatch(f -> f.getMethodName().equals("sendmsg")));
    }

    @Test
    public void groupSendingEndsWhenItsCallbacksComeLateOrItsSendsFail() throws Exception {
        View dialog = startSending();
        // A real sleep, not looper idling: main-looper callbacks stay queued until the test thread
        // waits again.
        Thread.sleep(1500); // the main thread is busy while the worker takes every student
        assertTrue(TestSupport.await(() -> dialog.findViewById(R.id.text3).getVisibility() == View.VISIBLE));
        assertTrue(TestSupport.await(() -> !sending()));

        // With the client disconnected, the dialog still reaches its done state, text1 reports a
        // count of 0 and the worker ends.
        RongIMClient.getInstance().disconnect(); // every send fails
        View failed = startSending();
        assertTrue(TestSupport.await(() -> failed.findViewById(R.id.text3).getVisibility() == View.VISIBLE));
        assertEquals("本次共发送0人，已发送完成", ((TextView) failed.findViewById(R.id.text1)).getText().toString());
        assertTrue(TestSupport.await(() -> !sending()));
    }

    @Test
    public void ticksStopAtTheCapAndAUsedWeeklyQuotaRefusesNext() throws Exception {
        ((JSONObject) BackendServer.table("entities").get(0)).put("mass_sent", 3);
        SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE = 1;
        try {
            SendCodeActivity s = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
            View page = sendCodePage(s);
            row(page, 0).findViewById(R.id.checkbox1).performClick();
            // The second tick goes over the cap of 1, so it is refused with a toast, stays
            // unchecked and leaves checkedList at one entry.
            TestSupport.click(row(page, 1).findViewById(R.id.checkbox1));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("群发每次最多可选1人"));
            assertTrue(!((android.widget.CheckBox) row(page, 1).findViewById(R.id.checkbox1)).isChecked());
            assertEquals(1, SendMsgStudentFragment.checkedList.size());

            // With the weekly quota used, next only shows a toast, and started() finds no new
            // screen.
            TestSupport.click(s.findViewById(R.id.next));
            assertEquals("群发消息每周仅可群发3次，当前已使用", ShadowToast.getTextOfLatestToast());
            assertEquals(null, started());
        } finally {
            SendMsgStudentFragment.CHECKEDLIST_MAX_SIZE = 50;
        }
    }
}
