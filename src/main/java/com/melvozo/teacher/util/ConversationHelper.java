package com.melvozo.teacher.util;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * 会话相关：最新消息的摘要文字、打开会话
 */
public class ConversationHelper {

    /**
     * 由该消息类型注册的模板给出摘要；没有消息时为空
     */
    public static CharSequence getContentText(MessageContent content) {
        if (content == null) {
            return "";
        }
        CharSequence text = RongIM.getMessageTemplate(content.getClass()).getContentSummary(content);
        // A template may return no summary; null becomes an empty string so callers can show the
        // result directly.
        return text == null ? "" : text;
    }

    /**
     * 让会话界面显示与 targetId 的该类会话
     */
    public static void initConversation(ConversationFragment fragment, String targetId, Conversation.ConversationType type) {
        if (fragment == null) {
            return;
        }
        fragment.setUri(Uri.parse("rong://" + fragment.getActivity().getPackageName() + "/conversation/"
                + type.getName() + "?targetId=" + targetId));
    }
}
