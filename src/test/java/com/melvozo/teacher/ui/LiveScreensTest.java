/*
 * Robolectric tests for the live-session screens: the list of the signed-in account's rooms, the
 * room chooser, and the create form with its saved draft. Each test starts from the same sign-in.
 * Screens are driven through helpers shared from MineScreensTest (start, row) and TestSupport.
 * Results are checked against the in-memory rows that BackendServer.table returns. The create-form
 * tests share two helpers: fill sets the fields through the date picker, the time picker and the
 * duration popup in that order, and hasDraft reports whether the form's draft has been written.
 */
package com.melvozo.teacher.ui;

import static com.melvozo.teacher.ui.MineScreensTest.row;
import static com.melvozo.teacher.ui.MineScreensTest.start;
import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.extend.storage.SharedUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.ui.activity.ChooseLiveActivity;
import com.melvozo.teacher.ui.activity.ChatRoomActivity;
import com.melvozo.teacher.ui.activity.CreateLiveActivity;
import com.melvozo.teacher.ui.activity.MyLiveActivity;
import com.melvozo.teacher.ui.model.ChatRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each screen opens with the same signed-in account.
        OtherSession.signIn("13800000002", 202, Org.class);
    }

    /**
     * Works for EditText fields too, since EditText is a TextView, which is how the draft fields
     * are read back in the draft test.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True once something is stored under the "LiveAttr" key. The draft is written after the form
     * finishes, so callers poll this through await instead of reading it once.
     */
    static boolean hasDraft() {
        return SharedUtils.getInstance(RuntimeEnvironment.getApplication()).contains("LiveAttr");
    }

    /** Fills the form through its pickers and the duration popup. */
    static void fill(CreateLiveActivity create) {
        ((EditText) create.findViewById(R.id.edit1)).setText("英国硕士讲座");
        ((EditText) create.findViewById(R.id.edit2)).setText("申请季要点");
        // Tapping text1 opens a DatePickerDialog, taken as the latest dialog; the cast fails if
        // some other dialog came up instead.
        TestSupport.click(create.findViewById(R.id.text1));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 0 is January, and the form shows this date as
        // "2027-1-5".
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.click(create.findViewById(R.id.text2));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The form shows this time as "9:05", with the hour unpadded and the minute padded to two
        // digits.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        create.findViewById(R.id.text3).performClick();
        // The duration choices open in a popup window rather than a dialog, so the list is looked
        // up in the application's latest popup.
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.widgets_list);
        // The popup's list lays out later, so the holder at position 1 is awaited before the
        // click. That option shows as "1小时" and is stored as duration "1".
        assertTrue(await(() -> options.findViewHolderForAdapterPosition(1) != null));
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void myLiveOpensByStatusAndReloadsAfterAnApplication() throws Exception {
        MyLiveActivity live = start(MyLiveActivity.class, new Intent());
        // The expected text is built with the same pattern and time zone as the screen, so the
        // check holds wherever the test runs.
        assertTrue(((TextView) row(live, 3, 0).findViewById(R.id.text1)).getText().toString()
                .contains(new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(1499000000000L))));
        // Each of the three seeded rooms leads somewhere different. The first opens the chat room,
        // the second shows a dialog saying the room is not open yet, and the third opens a web
        // page for that room.
        row(live, 3, 0).performClick();
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        row(live, 3, 1).performClick();
        assertEquals("直播间暂未开放，\n请稍候...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.des)).getText().toString());
        row(live, 3, 2).performClick();
        // TestSupport.start launches the captured intent, so the page's title and loaded URL can
        // be checked.
        Activity web = TestSupport.start(shadowOf(live).getNextStartedActivity());
        assertEquals("加拿大留学答疑", web.getTitle().toString());
        // The room id is followed by further query parameters, hence the match on the trailing
        // '&'.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().contains("liveHistory?room_id=3&"));

        live.getToolbarRimg().performClick();
        // The toolbar's right image opens the create form for a result, and the test expects
        // request code 1001.
        IntentForResult create = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(1001, create.requestCode);
        // A fourth room with id 4 is added to the backend table, built from the first seeded room,
        // so the list can only reach four rows by loading again.
        JSONObject room = (JSONObject) BackendServer.table("rooms").getJSONObject(0).clone();
        room.put("id", 4);
        BackendServer.table("rooms").add(room);
        // Handing result code 1003 back to the list is what must make it reload. row then waits
        // for exactly four rows and lays out the last one.
        shadowOf(live).receiveResult(create.intent, 1003, null);
        row(live, 4, 3);
    }

    @Test
    public void choosingARoomReturnsIt() {
        ChooseLiveActivity choose = start(ChooseLiveActivity.class, new Intent());
        // Tapping text5 on the second of two rows picks that room.
        row(choose, 2, 1).findViewById(R.id.text5).performClick();
        assertEquals(1003, shadowOf(choose).getResultCode());
        // The chosen room comes back as a parcelable extra under "ChatRoom", and the chooser
        // finishes itself.
        ChatRoom room = shadowOf(choose).getResultIntent().getParcelableExtra("ChatRoom");
        assertEquals("英国硕士申请", room.getName());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void theFormIsKeptAsADraftWhenClosedAndFilledInWhenOpened() {
        CreateLiveActivity create = start(CreateLiveActivity.class, new Intent());
        fill(create);
        assertEquals("2027-1-5", text(create, R.id.text1));
        assertEquals("9:05", text(create, R.id.text2));
        assertEquals("1小时", text(create, R.id.text3));
        // Finishing the form is what writes the draft, so the test waits for it before opening the
        // form again.
        create.finish();
        assertTrue(await(LiveScreensTest::hasDraft));

        // A fresh form must fill every field from the draft, including the two texts that are
        // normally set only through the pickers.
        CreateLiveActivity again = start(CreateLiveActivity.class, new Intent());
        assertEquals("英国硕士讲座", text(again, R.id.edit1));
        assertEquals("申请季要点", text(again, R.id.edit2));
        assertEquals("2027-1-5", text(again, R.id.text1));
        assertEquals("9:05", text(again, R.id.text2));
        assertEquals("1小时", text(again, R.id.text3));
    }

    @Test
    public void applyingSendsTheFormAndDropsTheDraft() throws Exception {
        // Name, summary and date are set directly, with no duration chosen, so applying must be
        // refused.
        CreateLiveActivity create = start(CreateLiveActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.edit1)).setText("英国硕士讲座");
        ((EditText) create.findViewById(R.id.edit2)).setText("申请季要点");
        ((TextView) create.findViewById(R.id.text1)).setText("2027-1-5");
        TestSupport.click(create.findViewById(R.id.text4));
        // The refusal shows a toast, and no room is added: the table still holds only the three
        // seeded rooms.
        assertEquals("直播时长不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, BackendServer.table("rooms").size());

        // The picker flow now sets every field, including the duration.
        fill(create);
        // Taken just before applying, so the stored create_time must be this value or later.
        long applied = System.currentTimeMillis();
        create.findViewById(R.id.text4).performClick();
        assertTrue(await(create::isFinishing));
        assertEquals(1003, shadowOf(create).getResultCode());
        // The new room is appended after the three seeded rooms, at index 3.
        JSONObject room = BackendServer.table("rooms").getJSONObject(3);
        assertEquals("英国硕士讲座", room.getString("name"));
        assertEquals("1", room.getString("duration"));
        assertEquals(1, room.getIntValue("status"));
        // The expected start time is the shown date and time parsed in the local zone as epoch
        // milliseconds, e.g. "2027-1-5 9:05".
        assertEquals(new SimpleDateFormat("yyyy-M-d H:mm").parse("2027-1-5 9:05").getTime(), room.getLongValue("live_start_time"));
        assertTrue(room.getLongValue("create_time") >= applied);
        // The draft may be removed only after the form has finished, so the test waits a fixed
        // time before checking that it is gone.
        Thread.sleep(200);
        assertFalse(hasDraft());
    }
}
