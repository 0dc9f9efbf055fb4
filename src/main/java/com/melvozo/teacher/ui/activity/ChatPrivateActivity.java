/*
 * Runs a one-to-one chat between the teacher and one student. The student id comes from the
 * intent's ChatPrivateAttr value and keys every server call, message and stored marker below.
 * onCreate sets up the conversation fragment and starts two independent requests. The student-file
 * request sets the toolbar tag label and inserts a one-time archive card. The auto-reply status
 * request fills autoReply, which the switch and text5 then use to toggle the server state through
 * setAutoReply. The tag dialog and the bottom buttons send marks, quick replies, and live,
 * evaluation and phone invites.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.extend.storage.SharedUtils;
import com.extend.util.JsonUtils;
import com.extend.view.SlideButton;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.ConversationHelper;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.LoginChecker;
import com.melvozo.teacher.util.StudentHelper;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.api.StudentApi;
import com.melvozo.teacher.e.StudMarkDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.rong.RongSendCallback;
import com.melvozo.teacher.rong.msg.ArchivesMsg;
import com.melvozo.teacher.rong.msg.EvaluateInviteMsg;
import com.melvozo.teacher.rong.msg.LiveInviteMsg;
import com.melvozo.teacher.rong.msg.PhoneInviteMsg;
import com.melvozo.teacher.ui.basics.BaseBarActivity;
import com.melvozo.teacher.ui.event.RongMsg;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ChatRoom;
import com.melvozo.teacher.ui.model.ReplyInfo;
import com.melvozo.teacher.ui.model.StudFile;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.ui.view.dialog.PopupDialog;
import com.melvozo.teacher.util.ResultUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.AutoWelcomeHelper;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.msg.AutoControlMsg;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ChatPrivateActivity extends BaseBarActivity {
    @BindView(R.id.slideButton)
    SlideButton slideButton;
    @BindView(R.id.text5)
    TextView text5;
    /**
     * Request codes passed to startActivityForResult in onViewClicked and matched in
     * onActivityResult, so the live picker's result is told apart from the quick-reply picker's.
     */
    private static final int REQ_LIVE = 1001;
    private static final int REQ_REPLY = 1002;

    /**
     * Store opened under the name "stud_id"; its keys are student ids, and a key's presence means
     * the archive card was already inserted.
     */
    private SharedUtils sharedUtils = null;

    private ChatPrivateAttr chatPrivateAttr;
    private StudFile studFile;
    private RongExtension rongExtension;
    private StudMarkDialog dialog = null;
    private TextView toolbarRight;
    /**
     * Status object from getAutoReplyStatus. It stays null until that request succeeds with CODE
     * 1, and its "autoReply" entry is flipped in place after each successful toggle.
     */
    private JSONObject autoReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_private);

        chatPrivateAttr = getIntent().getParcelableExtra("ChatPrivateAttr");
        // Without the chat attributes there is no student id for any request, so the screen closes
        // at once.
        if (chatPrivateAttr == null) {
            finish();
            return;
        }
        // A non-empty key is used as the title directly; otherwise the name comes from
        // StudentHelper, and the title stays unchanged if no student is found.
        if (!TextUtils.isEmpty(chatPrivateAttr.getKey())) {
            setTitle(chatPrivateAttr.getKey());
        } else {
            Student student = StudentHelper.getStudent(chatPrivateAttr.getValue(), null);
            if (student != null) {
                setTitle(student.getName());
            }
        }
        toolbarRight = getToolbarRight();
        toolbarRight.setText("标记学生");
        toolbarRight.setBackgroundResource(R.drawable.shape_soket_green);
        // The lambda reads the dialog field at tap time, and dialog is assigned a few lines below,
        // before onCreate returns.
        toolbarRight.setOnClickListener(view -> dialog.show());

        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.conversation);
        ConversationHelper.initConversation((ConversationFragment) fragment, chatPrivateAttr.getValue(), Conversation.ConversationType.PRIVATE);

        rongExtension = (RongExtension) findViewById(R.id.rc_extension);
        dialog = new StudMarkDialog(getActivity());
        dialog.setOnClickListener(clickListener);
        // Opened before getStudFile so that insertMessage, which runs only after that request
        // returns, finds the store ready.
        sharedUtils = SharedUtils.getInstance(getActivity(), "stud_id");
        getStudFile();

        EventBus.getDefault().post(new RongMsg());

        // Until the status request has filled autoReply the tap is undone. If the server reports
        // the feature closed, the switch is forced back off and a notice is shown. Otherwise the
        // state is toggled on the server.
        slideButton.setOnCheckedListener(checked -> {
            if (autoReply == null) {
                slideButton.setChecked(!checked);
            } else if (!autoReply.getBooleanValue("is_open")) {
                slideButton.setChecked(false);
                PopupDialog.create(ChatPrivateActivity.this, null
                        , "自动回复功能已在后台关闭，请联系管理人员", "确定", null, null, null, false, false, false).show();
            } else {
                setAutoReply();
            }
        });
        // With CODE 1 there are three outcomes. Closed on the server gives switch off and text5
        // hidden. Open with autoReply other than 1 gives switch off and text5 shown. autoReply
        // equal to 1 gives switch on and text5 hidden. Any other result leaves autoReply null, so
        // the switch listener keeps undoing taps.
        ChatRoomApi.getAutoReplyStatus(chatPrivateAttr.getValue(), new HttpCallback() {
            @Override
            public void onSuccess(String text) {
                ApiModel apiModel = JsonUtils.fromJson(text, ApiModel.class);
                if (apiModel != null && apiModel.getCODE() == 1) {
                    autoReply = JSONObject.parseObject(apiModel.getData());
                    // AutoWelcomeHelper gets the current on/off state for this student and the
                    // logged-in user before the views are updated.
                    AutoWelcomeHelper.init(chatPrivateAttr.getValue(), UserSession.getUserId(), autoReply.getIntValue("autoReply") == 1);
                    if (!autoReply.getBooleanValue("is_open")) {
                        slideButton.setChecked(false);
                        text5.setVisibility(View.GONE);
                    } else if (autoReply.getIntValue("autoReply") != 1) {
                        text5.setVisibility(View.VISIBLE);
                        slideButton.setChecked(false);
                    } else {
                        text5.setVisibility(View.GONE);
                        slideButton.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(String data) {
            }
        });

    }

    /**
     * Does nothing until the status has loaded. The switch and text5 are disabled while the
     * request is out to hold off a second toggle. text5 calls this directly, so the is_open check
     * in the switch listener applies only to switch taps.
     */
    private void setAutoReply() {
        if (autoReply != null) {
            showWaitingDialog();
            slideButton.setEnabled(false);
            text5.setEnabled(false);
            ChatRoomApi.toggleAutoReply(chatPrivateAttr.getValue(), new HttpCallback() {
                @Override
                public void onSuccess(String text) {
                    slideButton.setEnabled(true);
                    text5.setEnabled(true);
                    dissWaitingDialog();
                    ApiModel apiModel = JsonUtils.fromJson(text, ApiModel.class);
                    if (apiModel != null && apiModel.getCODE() == 1) {
                        AutoControlMsg controlMsg = new AutoControlMsg();
                        // Any value other than 1 counts as off, so the old state is normalized to
                        // 0 or 1 before XOR with 1 flips it. Old 1 gives new 0: state false, text5
                        // shown, switch off. Old 0 gives new 1: state true, text5 hidden, switch
                        // on.
                        int oldAutoReply = autoReply.getIntValue("autoReply") == 1 ? 1 : 0;
                        controlMsg.setState((oldAutoReply ^ 1) != 0);
                        // Writing the new value back keeps autoReply in step with the server, so
                        // the next toggle and the failure path read the current state.
                        autoReply.put("autoReply", oldAutoReply ^ 1);
                        AutoWelcomeHelper.init(chatPrivateAttr.getValue(), UserSession.getUserId(), controlMsg.isState());
                        if (oldAutoReply != 0) {
                            text5.setVisibility(View.VISIBLE);
                            slideButton.setChecked(false);
                        } else {
                            text5.setVisibility(View.GONE);
                            slideButton.setChecked(true);
                        }
                        // An AutoControlMsg carrying the new state is sent into this private
                        // conversation, with no push content and no send callback.
                        Message message = Message.obtain(chatPrivateAttr.getValue(), Conversation.ConversationType.PRIVATE, controlMsg);
                        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                    }
                }

                @Override
                public void onFailure(String data) {
                    // The state is unchanged on the server, so the switch shows it again.
                    slideButton.setEnabled(true);
                    text5.setEnabled(true);
                    slideButton.setChecked(autoReply.getIntValue("autoReply") == 1);
                    dissWaitingDialog();
                    ToastUtils.show(getString(R.string.net_error_or_service_exception));
                }
            });
        }
    }

    /**
     * A parsed file updates the tag label and the archive card on the UI thread. A null parse or a
     * network failure only closes the waiting dialog and shows an error toast.
     */
    private void getStudFile() {
        showWaitingDialog();
        StudentApi.getStudFile(chatPrivateAttr.getValue(), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String text) {
                studFile = ResultUtils.parse(text, StudFile.class);
                if (studFile != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissWaitingDialog();
                            setStudType(studFile.getStudentType());
                            insertMessage();
                        }
                    });

                } else {
                    dissWaitingDialog();
                    ToastUtils.show(getString(R.string.net_error_or_service_exception));
                }
            }

            @Override
            public void onFailure(String data) {
                dissWaitingDialog();
                ToastUtils.show(getString(R.string.net_error_or_service_exception));
            }
        });
    }

    /******
     * 第一次插入时显示学生的信息
     ****/
    private void insertMessage() {
        //插入档案信息
        if (!sharedUtils.contains(chatPrivateAttr.getValue())) {
            // Only the key's presence is checked, not its stored value, so the card is inserted
            // the first time and skipped once the key exists. It is inserted as an incoming
            // message with the current user id as sender and is built from studFile, so this must
            // run after studFile is parsed.
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, chatPrivateAttr.getValue(),
                    UserSession.getUserId(), new Message.ReceivedStatus(1), new ArchivesMsg(studFile), null);
            sharedUtils.put(chatPrivateAttr.getValue(), "");
        }
    }

    /**
     * Sends the chosen mark for this student. A success result switches the toolbar label to the
     * matching tag on the UI thread; a non-success result only closes the waiting dialog.
     */
    private void markStud(int type) {
        showWaitingDialog();
        StudentApi.markStudent(String.valueOf(type), chatPrivateAttr.getValue(), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String text) {
                dissWaitingDialog();
                boolean success = ResultUtils.isSuccess(text);
                if (success) {
                    ToastUtils.show("标记成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setStudType(type);
                        }
                    });

                }
            }

            @Override
            public void onFailure(String data) {
                dissWaitingDialog();
                ToastUtils.show(getString(R.string.net_error_or_service_exception));
            }
        });
    }

    /**
     * Handles clicks that StudMarkDialog forwards: ids text1 to text3 map to mark types 1 to 3,
     * and any other id is ignored. The same id names route the activity's own buttons differently
     * in onViewClicked.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text1:
                    markStud(1);
                    break;
                case R.id.text2:
                    markStud(2);
                    break;
                case R.id.text3:
                    markStud(3);
                    break;
            }
        }
    };

    /**
     * Maps a mark type to the toolbar label: 1, 2 and 3 each have their own tag text, and any
     * other value shows the default prompt to mark the student.
     */
    private void setStudType(int type) {
        switch (type) {
            case 1:
                toolbarRight.setText("重点发展");
                break;
            case 2:
                toolbarRight.setText("保持联系");
                break;
            case 3:
                toolbarRight.setText("兴趣不大");
                break;
            default:
                toolbarRight.setText("标记学生");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with code 1003 and a non-null intent are handled; any other result
        // code, including a cancel, ends here.
        if (resultCode != 1003 || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_LIVE: {
                // The chosen room is wrapped in a LiveInviteMsg and sent with a push text built
                // from the user name and the room name.
                ChatRoom chatRoom = data.getParcelableExtra("ChatRoom");
                Message message = Message.obtain(chatPrivateAttr.getValue(), Conversation.ConversationType.PRIVATE, new LiveInviteMsg(chatRoom));
                RongIM.getInstance().sendMessage(message, UserSession.getUserName() + "：邀请你一起来看我的直播【" + chatRoom.getName() + "】，戳进来看看吧", null, new RongSendCallback());
                break;
            }
            case REQ_REPLY: {
                // A picked quick reply replaces the text in the RongExtension input box rather
                // than being sent. A missing reply or input view leaves the box alone.
                if (rongExtension != null) {
                    ReplyInfo replyInfo = data.getParcelableExtra("ReplyInfo");
                    EditText editText = (EditText) rongExtension.findViewById(R.id.rc_edit_text);
                    if (replyInfo != null && editText != null) {
                        editText.setText(replyInfo.getContent());
                    }
                }
                break;
            }
        }
    }

    /**
     * text1 and text2 open pickers whose results come back through onActivityResult. text3 and
     * text4 send invite messages at once, and text5 toggles auto-reply.
     */
    @OnClick({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                startActivityForResult(new Intent(getActivity(), QuickReplyActivity.class), REQ_REPLY);
                break;
            case R.id.text2:
                startActivityForResult(new Intent(getActivity(), ChooseLiveActivity.class), REQ_LIVE);
                break;
            case R.id.text3:
                EvaluateInviteMsg inviteMsg = new EvaluateInviteMsg();
                inviteMsg.setSchoolId(UserSession.getSchoolId());
                inviteMsg.setTeacherId(UserSession.getTeacherId());
                // The same text serves as both push content and push data for the evaluation
                // invite.
                String content = UserSession.getUserName() + "：邀请你对刚才的服务进行评价，我需要你的支持～戳进来看看吧！";
                RongIM.getInstance().sendMessage(Message.obtain(chatPrivateAttr.getValue(), Conversation.ConversationType.PRIVATE, inviteMsg),
                        content, content, new RongSendCallback());
                break;
            case R.id.text4:
                // The phone-exchange invite is sent only when LoginChecker's check passes for this
                // activity.
                if (!LoginChecker.getInstance().check(getActivity())) {
                    return;
                }
                RongIM.getInstance().sendMessage(Message.obtain(chatPrivateAttr.getValue(), Conversation.ConversationType.PRIVATE, new PhoneInviteMsg())
                        , UserSession.getUserName() + "：正在申请与你交换联系方式！点击查看详情", null, new RongSendCallback());
                break;
            case R.id.text5:
                setAutoReply();
                break;
        }
    }
}
