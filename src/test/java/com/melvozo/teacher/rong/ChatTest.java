/*
 * Exercises the app's IM features on a connected home screen. @Before logs in, starts HomeActivity
 * and waits until the teacher's user info resolves. Student messages are injected with
 * ImCloud.sendFrom, and the tests drive the private chat: the archives card, sending, auto reply,
 * quick replies, invites, phone and image cards. They also cover the chat room mute and push-click
 * routing. Helpers look things up by message content type: sent reads stored messages across the
 * conversation list; position, card and click find the first row of a type in the chat list; bar
 * and texts search the window for a label.
 */
package com.melvozo.teacher.rong;

import static com.melvozo.teacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;
import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.common.ReplyStore;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.rong.msg.ArchivesMsg;
import com.melvozo.teacher.rong.msg.EvaluateInviteMsg;
import com.melvozo.teacher.rong.msg.LiveInviteMsg;
import com.melvozo.teacher.rong.msg.PhoneInviteMsg;
import com.melvozo.teacher.rong.msg.PhoneMsg;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.rong.msg.NoticeMsg;
import com.melvozo.teacher.server.BackendServer;
import com.melvozo.teacher.widget.HintDialog;
import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.ui.activity.ChatPrivateActivity;
import com.melvozo.teacher.ui.activity.ChatRoomActivity;
import com.melvozo.teacher.ui.view.TextSquareView;
import com.melvozo.teacher.ui.activity.ChooseLiveActivity;
import com.melvozo.teacher.ui.activity.QuickReplyActivity;
import com.melvozo.teacher.ui.model.ReplyInfo;
import com.extend.view.SlideButton;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;

import io.rong.imkit.model.AutoProblem;
import io.rong.imkit.msg.AutoControlMsg;
import io.rong.imkit.msg.AutoWelcomeProblemMsg;
import io.rong.imkit.msg.ProblemAnswerMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The IM jobs from the program's start: logged in on LoginActivity, HomeActivity connected, a student's client in ImCloud. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * TEACHER is the logged-in account and STUDENT the usual peer; some tests use "1003" as a
     * second student.
     */
    static final String TEACHER = "101", STUDENT = "1001";
    HomeActivity home;

    @Before
    public void start() throws Exception {
        home = TestSupport.start(TestSupport.login());
        // The teacher's user info resolving is the sign that the IM connection is up.
        assertTrue("IM connected", await(() -> RongIM.getInstance().getUserInfo(TEACHER) != null));
        // A second of main-looper time lets main-thread work queued by the connection finish
        // before each test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** (HomeTest and TabsTest cover the kick offline, the badge and the conversation list.) */
    @Test
    public void aReceivedMessagesSenderIsNamedByTheUserInfoProviderFromTheBackend() {
        ImCloud.sendFrom(STUDENT, TEACHER, TextMessage.obtain("老师好"));
        // The sender's info is only looked up once a message arrives, so the test waits for it
        // before reading the name.
        assertTrue(await(() -> RongIM.getInstance().getUserInfo(STUDENT) != null));
        assertEquals("张三", RongIM.getInstance().getUserInfo(STUDENT).getName());
    }

    @Test
    public void privateChatShowsSendsLoadsTheFileAndInsertsTheArchivesOnce() throws Exception {
        ChatPrivateActivity chat = openChat(STUDENT);
        // The toolbar's right label shows the student's mark once the chat has loaded it from the
        // backend.
        assertTrue(await(() -> "重点发展".equals(chat.getToolbarRight().getText().toString())));
        // Opening the chat must have stored exactly one archives message.
        assertEquals(1, sent(ArchivesMsg.class).size());
        View archives = card(chat, ArchivesMsg.class);
        assertEquals("北京北京市海淀区", ((TextView) archives.findViewById(R.id.text2)).getText().toString());
        click(chat, ArchivesMsg.class);
        // Clicking the archives card starts a screen carrying the student's account id.
        assertEquals(STUDENT, TestSupport.nextStarted().getStringExtra("intent_account_id"));

        ((TextView) chat.findViewById(R.id.rc_edit_text)).setText("你好");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        ImCloud.sendFrom(STUDENT, TEACHER, TextMessage.obtain("老师好"));
        // The wait covers both the received text's card and two stored texts: the teacher's reply
        // and the student's greeting.
        assertTrue(await(() -> card(chat, TextMessage.class) != null && sent(TextMessage.class).size() == 2));
        // sent returns stored messages in list order, and index 0 is expected to be the teacher's
        // text.
        assertEquals("你好", ((TextMessage) sent(TextMessage.class).get(0).getContent()).getContent());

        chat.finish();
        // Reopening the same conversation loads it again, but the count must stay at one, so the
        // archives are inserted only once.
        ChatPrivateActivity again = openChat(STUDENT);
        assertTrue(await(() -> "重点发展".equals(again.getToolbarRight().getText().toString())));
        assertEquals(1, sent(ArchivesMsg.class).size());
    }

    @Test
    public void markingTheStudentIsSentAndShown() throws Exception {
        ChatPrivateActivity chat = openChat("1003");
        assertTrue(await(() -> "重点发展".equals(chat.getToolbarRight().getText().toString())));
        // Tapping the mark opens a choice dialog; its text2 option sends a new mark, which
        // replaces the toolbar label and shows a success toast.
        chat.getToolbarRight().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        assertTrue(await(() -> "保持联系".equals(chat.getToolbarRight().getText().toString())));
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoReplyTogglesSendsTheStateAndAnswersWelcomeQuestions() throws Exception {
        ChatPrivateActivity chat = openChat(STUDENT);
        TextView text5 = chat.findViewById(R.id.text5);
        SlideButton slide = chat.findViewById(R.id.slideButton);
        // At first the text5 control is hidden and the switch is off.
        assertTrue(await(() -> text5.getVisibility() == View.GONE && !slide.isChecked()));
        // the teacher's account has auto reply closed in the back office: the switch stays off
        slide.performClick();
        assertTrue(!slide.isChecked());

        // Tapping text5 sends one AutoControlMsg with state true and turns the switch on.
        text5.performClick();
        assertTrue(await(() -> sent(AutoControlMsg.class).size() == 1));
        assertTrue(((AutoControlMsg) sent(AutoControlMsg.class).get(0).getContent()).isState());
        assertTrue(slide.isChecked());
        // The control message is stored but has no row in the chat list, so card returns null.
        assertEquals(null, card(chat, AutoControlMsg.class));

        AutoWelcomeProblemMsg welcome = new AutoWelcomeProblemMsg();
        welcome.setType(1);
        welcome.setAutoProblem(problem("欢迎咨询", ""));
        // The welcome carries two questions, each with its answer, under a title with empty
        // content.
        welcome.setWelcomeQuestion(Arrays.asList(problem("学费多少？", "每年五千元。"), problem("宿舍如何？", "四人间。")));
        ImCloud.sendFrom(STUDENT, TEACHER, welcome);
        assertTrue(await(() -> card(chat, AutoWelcomeProblemMsg.class) != null));
        View card = card(chat, AutoWelcomeProblemMsg.class);
        assertEquals("欢迎咨询", ((TextView) card.findViewById(R.id.text1)).getText().toString());
        assertEquals("常见问题", ((TextView) card.findViewById(R.id.text2)).getText().toString());
        // card builds a fresh row from the adapter, which may differ from what is on screen, so
        // the laid-out row is checked too. The adapter position minus the first visible position
        // gives the child index; for example, position 5 with 3 first visible is child 2.
        ListView rows = TestSupport.laidOut((ListView) chat.findViewById(R.id.rc_list)); // the card as the chat lays it out
        View shown = rows.getChildAt(position(chat, AutoWelcomeProblemMsg.class) - rows.getFirstVisiblePosition());
        assertEquals(2, ((ListView) shown.findViewById(R.id.listView)).getChildCount());
        ListView questions = card.findViewById(R.id.listView);
        // Clicking the first question stores a ProblemAnswerMsg with the question and answer, a
        // type 2 AutoWelcomeProblemMsg, and the question as a text.
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        assertTrue(await(() -> sent(ProblemAnswerMsg.class).size() == 1));
        View answer = card(chat, ProblemAnswerMsg.class);
        assertEquals("问：学费多少？", ((TextView) answer.findViewById(R.id.text1)).getText().toString());
        assertEquals("答：每年五千元。", ((TextView) answer.findViewById(R.id.text2)).getText().toString());
        List<Message> autos = sent(AutoWelcomeProblemMsg.class);
        AutoWelcomeProblemMsg reply = (AutoWelcomeProblemMsg) autos.get(autos.size() - 1).getContent();
        // The reply to a picked question has type 2, unlike the type 1 welcome.
        assertEquals(2, reply.getType());
        assertEquals("学费多少？", ((TextMessage) sent(TextMessage.class).get(0).getContent()).getContent());
    }

    @Test
    public void autoReplyRequestsThatFailLeaveTheSwitchUsable() throws Exception {
        // The helper is initialised before the chat opens; the wait below then uses its target id
        // as the sign that the chat's auto-reply status has arrived.
        io.rong.imkit.AutoWelcomeHelper.init(null, null, false);
        ChatPrivateActivity chat = openChat(STUDENT);
        TextView text5 = chat.findViewById(R.id.text5);
        SlideButton slide = chat.findViewById(R.id.slideButton);
        assertTrue(await(() -> STUDENT.equals(io.rong.imkit.AutoWelcomeHelper.getTargetId()))); // the status has come
        TestSupport.click(text5);
        assertTrue(await(() -> sent(AutoControlMsg.class).size() == 1 && slide.isChecked()));
        // Removing the first row of the backend's entities table makes the teacher's auto-reply
        // requests fail from here on.
        com.melvozo.teacher.server.BackendServer.table("entities").remove(0); // the teacher's auto reply requests now fail
        TestSupport.click(text5);
        // After the failure both controls are enabled again, the switch keeps its earlier on
        // state, the error toast shows and the latest dialog is closed.
        assertTrue(await(() -> text5.isEnabled() && slide.isEnabled()));
        assertEquals(chat.getString(R.string.net_error_or_service_exception), ShadowToast.getTextOfLatestToast());
        assertTrue(slide.isChecked() && !ShadowDialog.getLatestDialog().isShowing());

        // A chat opened after the removal cannot load its status, and tapping its switch leaves it
        // off.
        SlideButton unknown = openChat(STUDENT).findViewById(R.id.slideButton); // its status request fails
        unknown.performClick();
        assertTrue(!unknown.isChecked());
    }

    @Test
    public void quickRepliesAreAddedDeletedAndPickedIntoTheInput() throws Exception {
        ChatPrivateActivity chat = openChat(STUDENT);
        bar(chat, "快捷回复").performClick();
        // The quick reply screen is started from the intent the chat fired.
        QuickReplyActivity replies = TestSupport.start(TestSupport.nextStarted());
        for (String text : new String[]{"请稍等", "明天见"}) {
            // Each round opens the add dialog from the toolbar, types the reply and confirms it,
            // adding one entry.
            replies.getToolbarRight().performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.widgets_reply_content)).setText(text);
            dialog.findViewById(R.id.widgets_reply_confirm).performClick();
        }
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        // The wait requires both items bound, so the holder at index 1 exists before any click.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null));
        // text3 on the first row deletes it, leaving one reply.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text3).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        // text1 on the remaining row picks it: the screen sets result code 1003 with the reply in
        // the result intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1).performClick();
        ShadowActivity shadow = shadowOf(replies);
        assertEquals(1003, shadow.getResultCode());
        // The picker's result is handed back to the chat by hand with the chat's pending start
        // request, and the chat puts the reply's content into its input.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, 1003, shadow.getResultIntent());
        String left = ((ReplyInfo) shadow.getResultIntent().getParcelableExtra("ReplyInfo")).getContent();
        assertEquals(left, ((TextView) chat.findViewById(R.id.rc_edit_text)).getText().toString());
        // The store holds only the reply left after the delete.
        assertEquals(1, ReplyStore.getAll().size());
    }

    @Test
    public void evaluatePhoneAndLiveInvitesAreSentAndShown() throws Exception {
        ChatPrivateActivity chat = openChat(STUDENT);
        // Evaluate and phone invites each store exactly one message, and each message's card shows
        // its waiting text.
        TestSupport.click(bar(chat, "邀请评价"));
        bar(chat, "交换电话").performClick();
        assertTrue(await(() -> sent(EvaluateInviteMsg.class).size() == 1 && sent(PhoneInviteMsg.class).size() == 1));
        assertEquals("评价邀请已发送，等待学生评价~", ((TextView) card(chat, EvaluateInviteMsg.class).findViewById(R.id.text1)).getText().toString());
        assertEquals("已发送交换电话的申请，请等待学生同意~", ((TextView) card(chat, PhoneInviteMsg.class).findViewById(R.id.text1)).getText().toString());

        bar(chat, "邀请直播").performClick();
        // peek leaves the start request queued, so the get call when the result is delivered can
        // still consume it.
        ChooseLiveActivity live = TestSupport.start(shadowOf(chat).peekNextStartedActivityForResult().intent);
        RecyclerView rooms = ((PullLoadMoreRecyclerView) live.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(await(() -> rooms.findViewHolderForAdapterPosition(0) != null));
        // text5 on the first room chooses it, and the chooser sets its result for the chat.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text5).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        assertTrue(await(() -> sent(LiveInviteMsg.class).size() == 1));
        View card = card(chat, LiveInviteMsg.class);
        assertEquals("留学申请讲座", ((TextView) card.findViewById(R.id.text3)).getText().toString());
        // The live invite card's text5 opens ChatRoomActivity while the room is available.
        card.findViewById(R.id.text5).performClick();
        assertTrue(await(() -> {
            Intent next = TestSupport.nextStarted();
            return next != null && next.getComponent().getClassName().endsWith("ChatRoomActivity");
        }));
        // the room not started yet and the same invite shown in a second chat: the first chat's card shows its hint there
        ((JSONObject) BackendServer.table("rooms").get(0)).put("status", 2);
        ImCloud.sendFrom("1003", TEACHER, sent(LiveInviteMsg.class).get(0).getContent());
        ChatPrivateActivity other = openChat("1003");
        assertTrue(await(() -> card(other, LiveInviteMsg.class) != null));
        card.findViewById(R.id.text5).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog's context wraps an activity, so it is unwrapped before comparing with the
        // first chat.
        assertEquals(chat, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void aStudentsPhoneCardShowsAndDials() throws Exception {
        ChatPrivateActivity chat = openChat(STUDENT);
        PhoneMsg phone = new PhoneMsg();
        phone.setName("张三");
        phone.setPhone("13900000001");
        ImCloud.sendFrom(STUDENT, TEACHER, phone);
        assertTrue(await(() -> card(chat, PhoneMsg.class) != null));
        assertEquals("13900000001", ((TextView) card(chat, PhoneMsg.class).findViewById(R.id.text2)).getText().toString());
        // Drains any earlier started intent so the next one read is the dial.
        TestSupport.nextStarted();
        click(chat, PhoneMsg.class);
        Intent dial = TestSupport.nextStarted();
        // The dial intent carries a tel: URI built from the card's phone number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aChatRoomPushClickOpensTheRoomWhoseMuteToggles() throws Exception {
        // A chat room push for room "1" is clicked, which must start the room screen.
        click(new PushNotificationMessage(RongPushClient.ConversationType.CHATROOM, "1", "直播"));
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it reads, since a lambda cannot assign
        // a local.
        assertTrue(await(() -> (next[0] = TestSupport.nextStarted()) != null));
        ChatRoomActivity room = TestSupport.start(next[0]);
        TextSquareView mute = room.findViewById(R.id.text1);
        // Looper time lets the room load its mute state before the switch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!mute.isChecked());
        mute.performClick();
        // Muting turns the switch on, changes its label and stores one NoticeMsg in the room.
        assertTrue(await(() -> mute.isChecked() && "禁言中".equals(mute.getText().toString())));
        List<Message> notices = RongIMClient.getInstance().getMessages(Conversation.ConversationType.CHATROOM, "1");
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).getContent() instanceof NoticeMsg);

        // A second screen from the same intent must load the mute as on; unmuting there adds a
        // second notice.
        ChatRoomActivity again = TestSupport.start(next[0]);
        TextSquareView loaded = again.findViewById(R.id.text1);
        assertTrue(await(loaded::isChecked));
        // Idling first lets the loaded state settle so it does not overwrite the click.
        shadowOf(Looper.getMainLooper()).idle();
        loaded.performClick();
        assertTrue(await(() -> !loaded.isChecked() && "自由".equals(loaded.getText().toString())));
        assertEquals(2, RongIMClient.getInstance().getMessages(Conversation.ConversationType.CHATROOM, "1").size());
    }

    @Test
    public void aPrivatePushClickOpensTheChatWithTheStudent() {
        click(new PushNotificationMessage(RongPushClient.ConversationType.PRIVATE, STUDENT, "老师好"));
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = TestSupport.nextStarted()) != null));
        assertTrue(next[0].getComponent().getClassName().endsWith("ChatPrivateActivity"));
        // The attr's key is the student's name and its value the student's id.
        ChatPrivateAttr attr = next[0].getParcelableExtra("ChatPrivateAttr");
        assertEquals("张三", attr.getKey());
        assertEquals(STUDENT, attr.getValue());
    }

    @Test
    public void aTappedImageMessageOpensTheImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png");
            ChatPrivateActivity chat = openChat(STUDENT);
            // The same URI is used for the thumbnail and the full image.
            ImCloud.sendFrom(STUDENT, TEACHER, ImageMessage.obtain(uri, uri));
            assertTrue(await(() -> position(chat, ImageMessage.class) >= 0));
            // Drains any earlier started intent so the next one read is the image viewer.
            TestSupport.nextStarted();
            click(chat, ImageMessage.class);
            Activity image = TestSupport.start(TestSupport.nextStarted());
            // The image screen's content root has the ImageView as its first child.
            ImageView view = (ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(await(() -> view.getDrawable() instanceof GlideBitmapDrawable));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Sends the clicked-push broadcast, limited to the app's own package, with the push message as
     * its extra.
     */
    static void click(PushNotificationMessage push) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
    }

    /** Opens the private chat with a student as the program's lists do. */
    ChatPrivateActivity openChat(String student) throws Exception {
        // Starts the chat from the home screen with a display title, then builds the activity from
        // the intent that call fired.
        RongIM.getInstance().startPrivateChat(home, student, "北京-张三");
        return TestSupport.start(TestSupport.nextStarted());
    }

    static AutoProblem problem(String title, String content) {
        AutoProblem p = new AutoProblem();
        p.setTitle(title);
        p.setContent(content);
        return p;
    }

    /** The teacher's stored messages of a type with the current chat's student, oldest first. */
    static List<Message> sent(Class<?> type) {
        // Walks every conversation in the list, so messages of the type from any chat are
        // gathered, not only the current one.
        List<Message> found = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            for (Message m : RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, c.getTargetId())) {
                if (type.isInstance(m.getContent())) found.add(m);
            }
        }
        return found;
    }

    /**
     * Returns the first adapter index whose message content is of the type, or -1 if none is
     * listed.
     */
    static int position(Activity chat, Class<?> type) {
        ListView list = chat.findViewById(R.id.rc_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(((Message) list.getAdapter().getItem(i)).getContent())) return i;
        }
        return -1;
    }

    /** The card the conversation shows for its first message of a type, or null. */
    static View card(Activity chat, Class<?> type) {
        ListView list = chat.findViewById(R.id.rc_list);
        int i = position(chat, type);
        if (i < 0) return null;
        // getView with no view to reuse builds a fresh row; its last child is taken as the
        // message's card.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
        return row.getChildAt(row.getChildCount() - 1);
    }

    /**
     * Callers wait for the message to be listed first; otherwise the index is -1.
     */
    static void click(Activity chat, Class<?> type) {
        ListView list = chat.findViewById(R.id.rc_list);
        int i = position(chat, type);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    /** The chat screen's bottom bar button with a label (the cards above use the same ids). */
    static View bar(Activity chat, String label) {
        // Takes the first match in depth-first order from the decor view; it throws when no
        // TextView shows the label.
        return texts(chat.getWindow().getDecorView(), label).get(0);
    }

    /** The TextViews under v showing text. */
    static List<TextView> texts(View v, String text) {
        List<TextView> found = new ArrayList<>();
        // A view is checked before its children, so matches come out in depth-first document
        // order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }
}
