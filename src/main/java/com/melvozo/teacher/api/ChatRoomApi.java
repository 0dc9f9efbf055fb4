/*
 * Static wrappers for live-room and chat-setting requests, each posted through ApiClient with the
 * current account_id added. Room detail goes through postData, so its callback gets only the data
 * field. The list, mute and auto-reply calls return the full response.
 */
package com.melvozo.teacher.api;

import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.entity.LiveAttr;

/**
 * 直播室与会话设置接口
 */
public class ChatRoomApi {

    public static void getChatRoom(int id, HttpCallback callback) {
        // Converts the int id to its decimal string, e.g. 7 becomes "7".
        getChatRoomInfo(String.valueOf(id), callback);
    }

    public static void getChatRoomInfo(String id, HttpCallback callback) {
        ApiClient.postData(Api.live_detail, ApiClient.params("id", id), callback);
    }

    public static void getChatRooms(int page, HttpCallback callback) {
        ApiClient.post(Api.live_list, ApiClient.params("page", String.valueOf(page)), callback);
    }

    public static void getMyLives(int page, HttpCallback callback) {
        ApiClient.post(Api.live_my, ApiClient.params("page", String.valueOf(page)), callback);
    }

    public static void applyLive(LiveAttr attr, HttpCallback callback) {
        // When the attribute has no time option, duration is sent as an empty string rather than
        // dereferencing null.
        ApiClient.post(Api.live_apply, ApiClient.params("name", attr.getRoomName(), "intro", attr.getIntro(),
                "start_date", attr.getStartDate(), "start_time", attr.getStartTime(),
                "duration", attr.getTimeOption() == null ? "" : attr.getTimeOption().getValue()), callback);
    }

    public static void getMuteStatus(String id, HttpCallback callback) {
        ApiClient.post(Api.live_mute_status, ApiClient.params("id", id), callback);
    }

    public static void enableMute(String id, HttpCallback callback) {
        // Turning mute on or off uses the same endpoint; the two calls differ only in the mute
        // value, "1" here and "0" in disableMute.
        ApiClient.post(Api.live_mute, ApiClient.params("id", id, "mute", "1"), callback);
    }

    public static void disableMute(String id, HttpCallback callback) {
        ApiClient.post(Api.live_mute, ApiClient.params("id", id, "mute", "0"), callback);
    }

    /**
     * 自动回复状态 {is_open, autoReply}
     */
    public static void getAutoReplyStatus(String studentAccountId, HttpCallback callback) {
        // The student's id is sent as student_id, so the teacher's own account_id stays in the
        // request.
        ApiClient.post(Api.chat_autoreply_status, ApiClient.params("student_id", studentAccountId), callback);
    }

    public static void toggleAutoReply(String studentAccountId, HttpCallback callback) {
        // Uses the same student_id parameter as the status call; the request carries no on/off
        // value.
        ApiClient.post(Api.chat_autoreply_toggle, ApiClient.params("student_id", studentAccountId), callback);
    }
}
