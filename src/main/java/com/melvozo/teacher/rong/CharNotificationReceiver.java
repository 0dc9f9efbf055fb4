/*
 * Opens the right screen when the user taps a RongCloud push notification. For a chat room, it
 * fetches the room from the server by the notification's target id and then opens it. For a
 * private conversation, it looks the student up in the local database first. If the student is not
 * there, it fetches them from the server, saves them locally and refreshes RongIM's user info
 * cache, then opens the private chat. Both screens are started with a new-task flag, because the
 * context passed here need not be an Activity.
 */
package com.melvozo.teacher.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.extend.util.JsonUtils;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.entity.ChatPrivateAttr;
import com.melvozo.teacher.ui.activity.ChatPrivateActivity;
import com.melvozo.teacher.ui.activity.ChatRoomActivity;
import com.melvozo.teacher.ui.model.ChatRoom;
import com.melvozo.teacher.ui.model.Student;
import com.melvozo.teacher.util.DbHelper;
import com.melvozo.teacher.util.ResultUtils;
import com.melvozo.teacher.common.HttpCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

public class CharNotificationReceiver extends PushMessageReceiver{

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {

        // Returning false reports that the arrival was not handled here, and nothing is done with
        // the message.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(final Context context, final PushNotificationMessage pushNotificationMessage) {
        // Types are compared by name because the push client's conversation type enum and the IM
        // library's Conversation type enum are different types.
        RongPushClient.ConversationType cType = pushNotificationMessage.getConversationType();
        String targetId = pushNotificationMessage.getTargetId();

        // Any conversation type other than chat room or private opens nothing, yet the method
        // still returns true.
        if(Conversation.ConversationType.CHATROOM.getName().equals(cType.getName())){
            openChatRoom(context, targetId);
        } else if( Conversation.ConversationType.PRIVATE.getName().equals(cType.getName())){
            // The target id of a private conversation is treated as the student's account id and
            // matched against the account_id column.
            Student student = DbHelper.queryFirst(Student.class, "account_id", new String[]{targetId});
            if(student != null){
                openPrivateChat(context, student);

            } else{
                // On a local miss the screen opens only after the server replies. If the request
                // fails or returns an empty list, nothing opens and the user sees no feedback.
                ApiClient.getStudentInfo(targetId, new HttpCallback() {
                    @Override
                    public void onSuccess(String responseJson) {
                        List<Student> list = ResultUtils.parseList(responseJson, Student.class);
                        if(list != null && list.size() > 0){
                            Student student = list.get(0);
                            // Saving before opening means a later tap on the same sender is served
                            // by the local lookup above and skips this request.
                            DbHelper.save(student);
                            // 刷新用户信息缓存
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(student.getAccount_id()), student.getName(), Uri.parse(student.getPicRealPath())));
                            // 打开会话界面
                            openPrivateChat(context, student);
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }

        // Returning true tells the push client that the click was consumed here.
        return true;
    }

    /**
     * Passes the student's name as key and account id as value to ChatPrivateActivity under the
     * extra "ChatPrivateAttr"; a null student opens nothing.
     */
    private void openPrivateChat(Context context, Student student){
        if(student == null)
            return;

        ChatPrivateAttr chatPrivateAttr = new ChatPrivateAttr();
        chatPrivateAttr.setKey(student.getName());
        chatPrivateAttr.setValue(String.valueOf(student.getAccount_id()));

        Intent intent = new Intent(context, ChatPrivateActivity.class);
        intent.putExtra("ChatPrivateAttr", chatPrivateAttr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Requests room info for roomId and starts ChatRoomActivity with the parsed room under the
     * extra "ChatRoom". A failed request or a null parse result opens no screen.
     */
    private void openChatRoom(final Context context, String roomId){
        ChatRoomApi.getChatRoomInfo(roomId, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                ChatRoom chatRoom = JsonUtils.fromJson(responseStr, ChatRoom.class);
                if (chatRoom != null) {
                    Intent intent = new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("ChatRoom", chatRoom);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            @Override
            public void onFailure(String message) {

            }
        });
    }
}
