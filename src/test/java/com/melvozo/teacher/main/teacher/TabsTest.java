/*
 * Tests of HomeActivity's four tabs (messages, students, common problems and mine), run after
 * @Before logs in and starts the home screen from the intent the login returns. tab clicks a tab
 * button and looks up the fragment of the wanted type in the fragment manager. view detaches or
 * reattaches a fragment, so its view is destroyed or rebuilt while the fragment itself stays.
 * httpDone waits until the app's OkHttp dispatcher has no running calls, so tests can check
 * replies that arrive after a view is gone.
 */
package com.melvozo.teacher.main.teacher;

import static com.melvozo.teacher.TestSupport.await;
import static com.melvozo.teacher.TestSupport.click;
import static com.melvozo.teacher.TestSupport.nextStarted;
import static com.melvozo.teacher.main.teacher.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.main.teacher.activity.AboutUSActivity;
import com.melvozo.teacher.main.teacher.activity.FeedbackActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.SetYugufenActivity;
import com.melvozo.teacher.main.teacher.activity.SettingActivity;
import com.melvozo.teacher.main.teacher.fragment.CommonProblemFragment;
import com.melvozo.teacher.main.teacher.fragment.MineFragment;
import com.melvozo.teacher.main.teacher.fragment.MsgFragment;
import com.melvozo.teacher.main.teacher.fragment.StudentFragment;
import com.melvozo.teacher.main.teacher.model.Student;

import io.rong.imlib.ImCloud;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    HomeActivity home;

    @Before
    public void login() throws Exception {
        home = TestSupport.start(TestSupport.login());
    }

    <T extends Fragment> T tab(int tabId, Class<T> type) {
        click(home.findViewById(tabId));
        // The click must have added the fragment by now; if no fragment of the type is found, the
        // test fails with an AssertionError.
        for (Fragment f : home.getFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    static View row(ListView lv, int position) {
        // No convert view is passed, so each call shows exactly how that position renders on its
        // own.
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void messagesTabShowsNoticeHeadsAndOpensNoticeList() throws Exception {
        TextView sys = home.findViewById(R.id.text_xitong), sch = home.findViewById(R.id.text_xuexiao);
        assertTrue(await(() -> "新功能上线".equals(sys.getText().toString()) && "资料提交".equals(sch.getText().toString())));
        // The school unread count shows as text next to the school notice head.
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.msg_count_xuexiao));

        click(home.findViewById(R.id.rl_xuexiao));
        Intent list = nextStarted();
        // The regex removes everything up to the last dot, so
        // ".main.teacher.activity.NoticeListActivity" becomes "NoticeListActivity".
        assertEquals("NoticeListActivity", list.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(2, list.getIntExtra("type", 0));
    }

    @Test
    public void conversationListShowsStudentOpensChatAndDeletesOnlyAfterConfirm() throws Exception {
        MsgFragment msg = tab(R.id.main_frame_tab_msg, MsgFragment.class);
        // A message from account 1001 to account 101 makes a conversation with that student
        // appear.
        ImCloud.sendFrom("1001", "101", TextMessage.obtain("老师好"));
        ListView lv = msg.getView().findViewById(R.id.listview);
        assertTrue(await(() -> {
            // refresh runs inside the wait because the new conversation may arrive after the first
            // load.
            msg.refresh();
            // Position 1 is checked because row 0 is the header that holds the notice heads.
            return lv.getAdapter().getCount() == 3 && "张三".equals(text(row(lv, 1), R.id.name));
        }));
        assertEquals("老师好", text(row(lv, 1), R.id.text));
        // Showing the conversation also stored the student locally under account_id 1001.
        assertFalse(LiteOrmUtil.getQueryByWhere(Student.class, "account_id", new String[]{"1001"}).isEmpty());

        lv.performItemClick(row(lv, 1), 1, 1);
        ChatPrivateAttr chat = nextStarted().getParcelableExtra("ChatPrivateAttr");
        assertEquals("1001", chat.getValue());
        // The key has two lines: the student's area, then name, gender, subject and score.
        assertEquals("北京 北京市 海淀区\n张三 男 理科 620", chat.getKey());

        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 1), 1, 1);
        // The left button cancels, so the refresh below still finds 3 rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        msg.refresh();
        assertEquals(3, lv.getAdapter().getCount());

        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 1), 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        // The right button confirms, and the row count drops to 2 once the delete is done.
        assertTrue(await(() -> lv.getAdapter().getCount() == 2));
    }

    @Test
    public void studentsTabLocatesProvinceListsItsStudentsAndFiltersByScore() throws Exception {
        StudentFragment students = tab(R.id.main_frame_tab_student, StudentFragment.class);
        ListView lv = students.getView().findViewById(R.id.listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        // The located province's code is saved in preferences and its name shown in the header's
        // left text.
        assertEquals("110000", Preferences.getParam("sp_location_province_code", ""));
        assertEquals("北京", text(students.getView(), R.id.headbar_left_text));

        click(students.getView().findViewById(R.id.headbar_right_btn));
        Intent score = nextStarted();
        SetYugufenActivity set = TestSupport.start(score);
        ((TextView) set.findViewById(R.id.min_score)).setText("500");
        ((TextView) set.findViewById(R.id.max_score)).setText("700");
        click(set.findViewById(R.id.submit));
        // The test hands the score screen's result to home itself, and home reloads the list
        // filtered to 500–700.
        shadowOf(home).receiveResult(score, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(await(() -> lv.getAdapter().getCount() == 2 && ((Student) lv.getAdapter().getItem(0)).getName().equals("张三")));

        // a level-0 user gets the VIP hint instead of a chat
        lv.performItemClick(row(lv, 0), 0, 0);
        // The dialog with the iknow button is the hint shown instead of a chat.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertNotNull(hint.findViewById(R.id.iknow));
    }

    @Test
    public void problemsTabPagesSearchesAndOpensTheAnswer() throws Exception {
        CommonProblemFragment problems = tab(R.id.main_frame_common_problem, CommonProblemFragment.class);
        ListView lv = problems.getView().findViewById(R.id.com_problem_listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        assertEquals("学校有哪些专业？", text(row(lv, 0), R.id.common_problem_question));

        ((TextView) problems.getView().findViewById(R.id.common_problem_title)).setText("宿舍");
        // Typing into the search field shows a popup window listing the matches.
        assertTrue(await(() -> popup() != null && popup().isShowing()));
        ListView found = (ListView) popup().getContentView();
        assertEquals(2, found.getAdapter().getCount());
        found.performItemClick(row(found, 0), 0, 0);
        Intent detail = nextStarted();
        assertEquals("CommonProblemDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Activity answer = TestSupport.start(detail);
        assertTrue(await(() -> text(answer.getWindow().getDecorView(), R.id.problem_det_answer).equals("答：四人间，带独立卫浴。")));
    }

    static android.widget.PopupWindow popup() {
        // Looks at the latest popup window anywhere in the application, not only in this fragment.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void mineTabShowsChatStatsAndOpensItsScreens() throws Exception {
        JSONArray chats = TestSupport.backendData().getJSONArray("chats"); // the account's phone replied in 2017 and now
        // A clone of chat 1 with createtime set to now adds a reply within the last week, so the
        // counts become 1 for the week and 2 in all.
        chats.add(((JSONObject) chats.getJSONObject(1).clone()).fluentPut("createtime", System.currentTimeMillis()));
        MineFragment mine = tab(R.id.main_frame_tab_mine, MineFragment.class);
        View v = mine.getView();
        assertEquals("李老师", text(v, R.id.user_nikename));
        // The hint contains "至" once the date range has been filled in, which marks the stats as
        // loaded.
        assertTrue(await(() -> text(v, R.id.mine_reply_lastweek_hint).contains("至")));
        assertEquals("1", text(v, R.id.mine_reply_lastweek));
        assertEquals("2", text(v, R.id.mine_reply_all));

        click(v.findViewById(R.id.ly_zhsz));
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(v.findViewById(R.id.ly_yjfk));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(v.findViewById(R.id.ly_gyqxb));
        assertEquals(AboutUSActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(v.findViewById(R.id.ly_rjgx));
        // The update check shows a dialog whose message holds the release notes; it is awaited
        // because the check is asynchronous.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).contains("提升稳定性")));
    }

    /** Waits until the app's HTTP calls are done, then runs their posted callbacks. */
    static void httpDone() throws Exception {
        // HttpManager keeps its OkHttpClient in the private static field "client", so reflection
        // is used to reach its dispatcher.
        java.lang.reflect.Field client = com.melvozo.teacher.common.util.http.HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        com.squareup.okhttp.Dispatcher calls = ((com.squareup.okhttp.OkHttpClient) client.get(null)).getDispatcher();
        assertTrue(await(() -> calls.getRunningCallCount() == 0));
        TestSupport.await(() -> true);
    }

    /** Destroys the fragment's view (the fragment stays) or makes it again. */
    void view(Fragment f, boolean make) {
        android.app.FragmentTransaction t = home.getFragmentManager().beginTransaction();
        (make ? t.attach(f) : t.detach(f)).commitNow();
    }

    @Test
    public void messagesTabSurvivesItsViewMadeAgainAndIgnoresTheHeaderLongPress() throws Exception {
        MsgFragment msg = tab(R.id.main_frame_tab_msg, MsgFragment.class);
        view(msg, false);
        view(msg, true);
        view(msg, false); // the notices asked for by the new view answer after it is gone
        // The late replies land while the view is detached; the fragment must take them without
        // failing, and after the reattach below it loads the notice heads again.
        httpDone();
        view(msg, true);
        TextView sys = msg.getView().findViewById(R.id.text_xitong);
        assertTrue(await(() -> "新功能上线".equals(sys.getText().toString())));

        ListView lv = msg.getView().findViewById(R.id.listview);
        Dialog before = ShadowDialog.getLatestDialog();
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        // The latest dialog is still the same object, so the long press on header row 0 opened no
        // dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecycledConversationRowShowsOnlyItsOwnPreview() throws Exception {
        java.util.List<io.rong.imlib.model.Conversation> list = new java.util.ArrayList<>();
        // Three conversations for target 1001, whose latest messages are an image, a 12-second
        // voice and a PhoneMsg.
        for (io.rong.imlib.model.MessageContent m : new io.rong.imlib.model.MessageContent[]{
                io.rong.message.ImageMessage.obtain(android.net.Uri.parse("file:///t.jpg"), android.net.Uri.parse("file:///i.jpg")),
                io.rong.message.VoiceMessage.obtain(android.net.Uri.parse("file:///v.amr"), 12), new com.melvozo.teacher.rong.msg.PhoneMsg()}) {
            io.rong.imlib.model.Conversation c = new io.rong.imlib.model.Conversation();
            c.setTargetId("1001");
            c.setLatestMessage(m);
            list.add(c);
        }
        com.melvozo.teacher.main.teacher.adapter.MsgListAdapter adapter = new com.melvozo.teacher.main.teacher.adapter.MsgListAdapter(home, list);
        View row = adapter.getView(0, null, null);
        android.widget.ImageView flag = row.findViewById(R.id.vm_flag);
        assertEquals("[图片]", text(row, R.id.text));
        // The same row is reused for the voice message, so its text and flag must be replaced
        // rather than kept from the image.
        adapter.getView(1, row, null);
        assertEquals("12 s", text(row, R.id.text));
        assertTrue(flag.getDrawable() != null && shadowOf(flag.getDrawable()).getCreatedFromResId() == R.drawable.rc_ic_voice_receive);
        adapter.getView(2, row, null);
        // For the PhoneMsg, the text is empty and the voice flag is hidden, so nothing of the
        // previous preview is left.
        assertEquals("", text(row, R.id.text));
        assertEquals(View.GONE, flag.getVisibility());
    }

    @Test
    public void mineAndStudentsTabsTakeLateRepliesAfterTheirViewIsGone() throws Exception {
        StudentFragment students = tab(R.id.main_frame_tab_student, StudentFragment.class);
        ListView lv = students.getView().findViewById(R.id.listview);
        assertTrue(await(() -> lv.getAdapter().getCount() == 3));
        // The refresh is sent and the view is detached before its reply comes back.
        students.onRefresh();
        view(students, false);
        MineFragment mine = tab(R.id.main_frame_tab_mine, MineFragment.class);
        view(mine, false);
        view(mine, true);
        view(mine, false);
        // Both fragments get their replies after their views are gone; the mine view rebuilt below
        // must still fill in its date-range hint.
        httpDone();
        view(mine, true);
        assertTrue(await(() -> text(mine.getView(), R.id.mine_reply_lastweek_hint).contains("至")));
    }
}
