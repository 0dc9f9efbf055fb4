/*
 * Shows a chat-room conversation for the room passed in the intent and lets the teacher turn
 * room-wide muting on and off. Each resume asks the server for the mute state. A tap on text1
 * sends enable or disable depending on the button's checked state. Only a successful reply sends a
 * NoticeMsg to the room and updates the button. The room id is turned into a string for every
 * server call and message.
 */
package com.melvozo.teacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.BindView;
import butterknife.OnClick;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.ConversationHelper;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.rong.RongSendCallback;
import com.melvozo.teacher.rong.msg.NoticeMsg;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ChatRoom;
import com.melvozo.teacher.ui.view.TextSquareView;
import com.melvozo.teacher.util.ResultUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ChatRoomActivity extends BaseBarActivity {
    @BindView(R.id.text1)
    TextSquareView text1;
    private RongExtension rongExtension;

    /**
     * Handler on the main looper; view updates from HTTP callbacks are posted through it so they
     * run on the UI thread whichever thread delivers the callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ChatRoom chatRoom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        chatRoom = getIntent().getParcelableExtra("ChatRoom");
        // Every later call uses the room's id, so without a room the screen closes.
        if (chatRoom == null) {
            finish();
            return;
        }
        setTitle(chatRoom.getName());

        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.conversation);
        ConversationHelper.initConversation((ConversationFragment) fragment, String.valueOf(chatRoom.getId()), Conversation.ConversationType.CHATROOM);
        rongExtension = (RongExtension) findViewById(R.id.rc_extension);
    }

    @Override
    protected void onResume() {
        // The mute state is read again on each resume, not only when the screen is created.
        checkedSpeakStatus();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only a success code with data exactly "1" changes the button, setting it to checked with the
     * muted label. Any other answer or a failure leaves it as it is, so this never switches the
     * button back to free.
     */
    private void checkedSpeakStatus() {
        ChatRoomApi.getMuteStatus(String.valueOf(chatRoom.getId()), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(final String text) {
                ApiModel apiModel = JsonUtils.fromJson(text, ApiModel.class);
                int code = apiModel.getCODE();
                if (code == 1 && "1".equals(apiModel.getData())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            text1.setChecked(true);
                            text1.setText("禁言中");
                        }
                    });

                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    @OnClick(R.id.text1)
    public void onViewClicked() {
        // The checked state stands for the current mute state: unchecked sends enable, checked
        // sends disable.
        if (!text1.isChecked()) {
            ChatRoomApi.enableMute(String.valueOf(chatRoom.getId()), new HttpCallback(getActivity()) {
                @Override
                public void onSuccess(String text) {
                    boolean success = ResultUtils.isSuccess(text);
                    if (success) {
                        // The notice carries one text for the sender's own view and one for the
                        // other members, plus status 1001 here; the disable branch uses 1002.
                        NoticeMsg msg = new NoticeMsg();
                        msg.setOwnContent("您已开启禁言，学生无法在群里发布消息");
                        msg.setTagetContent("主持人已开启禁言，除了讲师其他人无法发言");
                        msg.setStatus(1001);
                        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(chatRoom.getId()), Conversation.ConversationType.CHATROOM, msg)
                                , null, null, new RongSendCallback());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // It runs only after the server confirms, so the button follows
                                // the server.
                                text1.setChecked(true);
                                text1.setText("禁言中");
                            }
                        });
                    }
                }

                // A failed request changes nothing, so the button keeps its previous state.
                @Override
                public void onFailure(String data) {

                }
            });
        } else {
            ChatRoomApi.disableMute(String.valueOf(chatRoom.getId()), new HttpCallback(getActivity()) {
                @Override
                public void onSuccess(String text) {
                    boolean success = ResultUtils.isSuccess(text);
                    if (success) {
                        NoticeMsg msg = new NoticeMsg();
                        msg.setOwnContent("您已关闭禁言，现在所有人都可以自由发言了");
                        msg.setTagetContent("主持人已关闭禁言，现在你可以自由发言了");
                        msg.setStatus(1002);
                        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(chatRoom.getId()), Conversation.ConversationType.CHATROOM, msg)
                                , null, null, new RongSendCallback());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                text1.setChecked(false);
                                text1.setText("自由");
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String data) {
                }
            });
        }
    }
}
