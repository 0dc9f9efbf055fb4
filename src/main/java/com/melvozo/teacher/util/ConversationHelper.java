package com.melvozo.teacher.util;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.MessageContent;

/**
 * 会话相关：最新消息的摘要文字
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
        return text == null ? "" : text;
    }
}
