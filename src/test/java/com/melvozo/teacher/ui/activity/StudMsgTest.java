/*
 * Checks under Robolectric that the student-message screen builds its rows from the teacher's IM
 * conversations. The test starts the local backend and the fake IM cloud, connects teacher 101
 * with a registered token and has user 1001 send one text. It then opens the screen once with
 * MsgAttr type 3 and once with type 2. Type 3 must list nothing, while type 2 must list one row
 * carrying the sender's name and message. Clicking that row must start ChatPrivateActivity aimed
 * at 1001.
 */
package com.melvozo.teacher.ui.activity;

import static com.melvozo.teacher.ui.activity.OtherLoginTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvozo.teacher.R;
import com.melvozo.teacher.TestSupport;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.entity.MsgAttr;
import com.melvozo.teacher.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.ImCloud;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/** StudMsgActivity (N6) lists the students of its MsgAttr from the IM conversations; a row opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class StudMsgTest {

    /**
     * Each call builds a fresh activity through setup with a MsgAttr of the given type, so the two
     * opens below share nothing but the IM conversations; the list goes through
     * TestSupport.laidOut before its rows are read.
     */
    static RecyclerView open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudMsgActivity.class).putExtra("MsgAttr", new MsgAttr("消息", type));
        return TestSupport.laidOut(Robolectric.buildActivity(StudMsgActivity.class, intent).setup().get().findViewById(R.id.recyclerView));
    }

    @Test
    public void unreadAndReadListsFollowTheConversationsAndARowOpensTheChat() throws Exception {
        BackendServer.start();
        ImCloud.putToken("teacher-token", "101");
        RongIMClient.getInstance().connect("teacher-token", null);
        // The message is sent before either screen is opened, so both opens see the same single
        // conversation from 1001.
        ImCloud.sendFrom("1001", "101", new TextMessage("老师好"));

        assertEquals(0, open(3).getAdapter().getItemCount());
        RecyclerView unread = open(2);
        assertEquals(1, unread.getAdapter().getItemCount());
        // The name is checked inside await, and the list is laid out again on each retry so the
        // first row is re-read until it shows 张三.
        await(() -> {
            unread.layout(0, 0, 480, 800);
            return "张三".equals(((TextView) unread.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1)).getText().toString());
        });
        View row = unread.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("老师好", ((TextView) row.findViewById(R.id.text2)).getText().toString());

        row.performClick();
        // The intent the click asked to start is taken from TestSupport.nextStarted; its
        // ChatPrivateAttr value must be the sender's id.
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatPrivateActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.<ChatPrivateAttr>getParcelableExtra("ChatPrivateAttr").getValue());
    }
}
