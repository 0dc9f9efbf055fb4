/*
 * Lists the current conversations that pass the MsgAttr type filter, showing the student name and
 * the latest message text for each. Tapping a row opens the private chat for that conversation's
 * target id. The screen finishes at once when the extra is missing. Names come from StudentHelper,
 * which may answer later through a callback that redraws the row.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.extend.listener.ModelClickListener;
import com.extend.util.ActivityNavigator;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.callback.PositionCallback;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.entity.MsgAttr;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.util.ConversationHelper;
import com.melvozo.teacher.util.StudentHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 MsgAttr 列出有消息往来的学生：1 全部，2 有未读消息，3 消息已读；点击打开会话
 */
public class StudMsgActivity extends BaseBarActivity {

    /**
     * Kept in a field because the name callback created inside convert must reach the adapter to
     * redraw its row.
     */
    private QuickAdapter<Conversation> adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stud_msg);
        MsgAttr msgAttr = getIntent().getParcelableExtra("MsgAttr");
        if (msgAttr == null) {
            finish();
            return;
        }
        setTitle(msgAttr.getTitle());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new QuickAdapter<Conversation>(R.layout.item_stud_msg) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                Conversation conv = getItem(position);
                // If the student is not known yet, stu is null and the row shows an empty name.
                // The callback keeps this position and calls notifyItemChanged once the student
                // arrives, so convert runs again and fills the name.
                Student stu = StudentHelper.getStudent(conv.getTargetId(), new PositionCallback(position) {
                    @Override
                    public void update(Student student) {
                        adapter.notifyItemChanged(getPosition());
                    }
                });
                holder.setText(R.id.text1, stu != null ? stu.getName() : "");
                holder.setText(R.id.text2, ConversationHelper.getContentText(conv.getLatestMessage()));
                holder.setOnItemClickListener(new ModelClickListener<String>(conv.getTargetId()) {
                    @Override
                    public void onClick(View view, String value) {
                        // The target id becomes the ChatPrivateAttr value, which is passed to
                        // ChatPrivateActivity under key "ChatPrivateAttr".
                        ChatPrivateAttr attr = new ChatPrivateAttr();
                        attr.setValue(value);
                        ActivityNavigator.startActivity(getActivity(), ChatPrivateActivity.class, "ChatPrivateAttr", attr);
                    }
                });
            }
        });
        List<Conversation> list = new ArrayList<>();
        for (Conversation conv : RongIMClient.getInstance().getConversationList()) {
            int unread = conv.getUnreadMessageCount();
            // Type 1 keeps every conversation, type 2 only those with unread messages, and type 3
            // only fully read ones; any other type leaves the list empty. Example: unread counts
            // 0, 3 and 0 give three rows for type 1, one row for type 2 and two rows for type 3.
            if (msgAttr.getType() == 1 || (msgAttr.getType() == 2 && unread > 0) || (msgAttr.getType() == 3 && unread == 0)) {
                list.add(conv);
            }
        }
        adapter.addAll(list);
    }
}
