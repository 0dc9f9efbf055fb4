/*
 * Shows the teacher's private chat conversations, fetched page by page from RongIMClient. A cursor
 * in timeStamp drives the paging: refreshConversation resets it to 0 and reloads, and load-more
 * continues from the received time of the last loaded conversation. Each row fills in the
 * student's name and photo through StudentHelper; its callback re-binds the row once the data
 * arrives. Pinning and deleting first call the IM client and then reload the whole list, as does
 * every RongMsg posted on the EventBus. The fragment registers on the bus in initView and
 * unregisters in onDestroy.
 */
package com.melvozo.teacher.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.listener.ItemClickListener;
import com.extend.listener.ModelClickListener;
import com.extend.util.ActivityNavigator;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.util.ConversationHelper;
import com.melvozo.teacher.util.TimeFormatter;
import com.melvozo.teacher.util.StudentHelper;
import com.melvozo.teacher.callback.PositionCallback;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.entity.MsgAttr;
import com.melvozo.teacher.ui.activity.ChatPrivateActivity;
import com.melvozo.teacher.ui.activity.SendCodeActivity;
import com.melvozo.teacher.ui.activity.StudMsgActivity;
import com.melvozo.teacher.ui.basics.BaseFragment;
import com.melvozo.teacher.ui.event.RongMsg;
import com.melvozo.teacher.ui.model.Student;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment {
    /**
     * Assigned by MsgFragment_ViewBinding and set back to null on unbind, which is why the async
     * callbacks below check it for null.
     */
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.sendcode)
    TextView sendcode;

    /**
     * The inner list of the pull view, cached in initView so the handler can look up a row's
     * holder by adapter position.
     */
    private RecyclerView recyclerView = null;
    /**
     * Assigned in initView. The convert callbacks and the reqData callbacks clear it, append to it
     * and read from it.
     */
    private QuickAdapter<Conversation> adapter = null;

    /**
     * Page size sent with each request; a page with exactly this many items means more may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the received time of the
     * last conversation already listed.
     */
    private long timeStamp = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_fragment_msg;
    }

    @Override
    protected void initView() {
        // The pull view wraps a plain RecyclerView; layout manager and divider go on that inner
        // view.
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_0_5, R.dimen.dp_15));
        // The adapter is assigned inside the call so the anonymous callbacks below can reach it
        // through the field.
        pullLoadMoreRecyclerView.setAdapter(adapter = new QuickAdapter<Conversation>(R.layout.item_msg) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                // Runs on every bind, so the row, its labels and its listeners are rebuilt from
                // the conversation each time.
                Conversation conv = getItem(position);
                String targetId = conv.getTargetId();
                // When this returns null, the row's name and photo are reset. The callback's
                // update re-binds the captured position, so convert runs again for that row.
                Student stu = StudentHelper.getStudent(targetId, new PositionCallback(position) {
                    @Override
                    public void update(Student student) {
                        adapter.notifyItemChanged(this.getPosition());
                    }
                });

                //设置昵称以及头像
                setNameAndPhoto(stu, holder);

                //设置时间
                holder.setText(R.id.text1, TimeFormatter.format(conv.getReceivedTime()));
                //设置置顶信息
                holder.setText(R.id.text5, conv.isTop() ? "取消\n置顶" : "置顶");
                // The pin marker and the button label both follow conv.isTop(), so one toggle
                // changes both on the next bind.
                holder.setVisible(R.id.image3, conv.isTop());
                //设置最新的消息
                holder.setText(R.id.text3, ConversationHelper.getContentText(conv.getLatestMessage()));
                //设置未读的消息条数
                int unReadCount = conv.getUnreadMessageCount();
                // Unread badge: hidden at 0; for example 7 shows "7", 99 shows "99" and 150 shows
                // "...".
                boolean hasMsg = unReadCount > 0;
                holder.setVisible(R.id.relative3, hasMsg);
                if (hasMsg)
                    holder.setText(R.id.text4, unReadCount > 99 ? "..." : String.valueOf(unReadCount));

                // The target id is captured when the row is bound, and a tap opens the private
                // chat with that id in ChatPrivateAttr.
                holder.setOnClickListener(R.id.relative2, new ModelClickListener<String>(targetId) {
                    @Override
                    public void onClick(View view, String value) {
                        ChatPrivateAttr attr = new ChatPrivateAttr();
                        attr.setValue(value);
                        ActivityNavigator.startActivity(getActivity(), ChatPrivateActivity.class, "ChatPrivateAttr", attr);
                    }
                });

                // Pin toggle: flips the local flag, sends the new state to the IM client and then
                // reloads the list from the first page rather than updating this one row.
                holder.setOnClickListener(R.id.text5, new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int position) {
                        // The position is the one captured when the row was bound, and it is read
                        // again from the adapter at tap time.
                        Conversation conv = getItem(position);
                        conv.setTop(!conv.isTop());
                        // The callback is null, so the result is not observed and the reload below
                        // runs at once without waiting for it.
                        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, conv.getTargetId(), conv.isTop(), null);
                        refreshConversation();
                    }
                });

                holder.setOnClickListener(R.id.text6, new ItemClickListener(position) {
                    @Override
                    public void onClick(View view, int position) {
                        Conversation conv = getItem(position);
                        // Deletes the conversation in the IM client, then reloads the list from
                        // the first page so the row disappears.
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, conv.getTargetId(), null);
                        refreshConversation();
                    }
                });
            }
        });
        // Pull-to-refresh resets the cursor and starts over; load-more asks for the page after the
        // current cursor.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshConversation();
            }

            @Override
            public void onLoadMore() {
                reqData();
            }
        });
        sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), SendCodeActivity.class);
                startActivity(intent);
            }
        });

        // Registration makes onEventMainThread receive RongMsg events until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private static final int GET_STU = 1001;
    private static final int SHOW = 1002;
    /**
     * Main-looper handler: a SHOW message carries the adapter position in arg1 and the Student in
     * obj, and fills that row's name and photo.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW:
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(msg.arg1);
                    setNameAndPhoto((Student) msg.obj, holder);
                    break;
            }
        }
    };

    /**
     * With both a student and a holder, sets the name, a sex icon and the photo; in any other case
     * it clears the name, shows the man icon and loads an empty path.
     */
    private void setNameAndPhoto(Student stu, ViewHolder holder) {
        int manRes = R.mipmap.man, womanRes = R.mipmap.woman;
        if (stu != null && holder != null) {
            holder.setText(R.id.text2, stu.getName());
            // Only the value "男" picks the man icon; any other value picks the woman icon.
            holder.setImageResource(R.id.image2, stu.getSex().equals("男") ? manRes : womanRes);
            ImageLoader.loadImage(getActivity(), stu.getPicRealPath(), (RoundedImageView) holder.getView(R.id.image1));
        } else {
            holder.setText(R.id.text2, "");
            holder.setImageResource(R.id.image2, manRes);
            ImageLoader.loadImage(getActivity(), "", (RoundedImageView) holder.getView(R.id.image1));
        }
    }

    @Override
    public void onResume() {
        // Reloads on each resume so changes made while other screens were open appear; the reload
        // is started before super.onResume().
        refreshConversation();
        super.onResume();
    }

    private void refreshConversation() {
        // Resetting the cursor makes reqData treat the result as a first page and replace the list
        // instead of appending.
        timeStamp = 0;
        reqData();
    }

    /**
     * The three text views are wired through the binding class; each opens StudMsgActivity with
     * its current text and a type of 1, 2 or 3.
     */
    @OnClick({R.id.text1, R.id.text2, R.id.text3})
    public void onViewClicked(View view) {
        TextView textView = (TextView) view;
        switch (view.getId()) {
            case R.id.text1:
                ActivityNavigator.startActivity(getActivity(), StudMsgActivity.class, "MsgAttr", new MsgAttr(textView.getText().toString(), 1));
                break;
            case R.id.text2:
                ActivityNavigator.startActivity(getActivity(), StudMsgActivity.class, "MsgAttr", new MsgAttr(textView.getText().toString(), 2));
                break;
            case R.id.text3:
                ActivityNavigator.startActivity(getActivity(), StudMsgActivity.class, "MsgAttr", new MsgAttr(textView.getText().toString(), 3));
                break;
        }
    }

    /**
     * Requests up to PAGE_SIZE private conversations, starting from the current cursor.
     */
    protected void reqData() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The spinner is stopped first, whatever the result holds.
                if (pullLoadMoreRecyclerView != null) {
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
                if (conversations != null) {
                    // A cursor of 0 marks a first-page load, so the old list is replaced rather
                    // than extended.
                    if (timeStamp == 0) {
                        adapter.clear();
                    }
                    final int size = conversations.size();
                    if (size > 0) {
                        adapter.addAll(conversations);
                        // Moves the cursor to the last item's received time. For example, 20 items
                        // leave more pages available, while 7 items mean the end has been reached.
                        timeStamp = conversations.get(size - 1).getReceivedTime();
                    }
                    if (pullLoadMoreRecyclerView != null) {
                        pullLoadMoreRecyclerView.setHasMore(size == PAGE_SIZE);
                    }
                } else {
                    // A null list is an empty page: only a first-page load clears the list, and no
                    // more pages are offered.
                    if (timeStamp == 0) {
                        adapter.clear();
                    }
                    if (pullLoadMoreRecyclerView != null) {
                        pullLoadMoreRecyclerView.setHasMore(false);
                    }
                }
            }

            // On an error the list and cursor stay as they were, and the refresh or load ends.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (pullLoadMoreRecyclerView != null) {
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        }, timeStamp, PAGE_SIZE, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Delivered on the main thread; any RongMsg reloads the list from the first page.
     */
    public void onEventMainThread(RongMsg event) {
        refreshConversation();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so no event reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
