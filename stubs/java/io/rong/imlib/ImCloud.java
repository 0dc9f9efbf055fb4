// Stand-in for the IM SDK's cloud: an in-process IM server keeping tokens, each user's conversations, messages and unread counts.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImCloud {
    static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        boolean top;
        boolean removed;
        int unread;
        final List<Message> messages = new ArrayList<>();

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Map<String, Conv>> stores = new HashMap<>();
    private static final Map<String, RongIMClient> online = new HashMap<>();
    private static int lastId;
    private static long lastTime;

    /** The backend calls this when it issues a chat token for a user. */
    public static synchronized void putToken(String token, String userId) {
        tokens.put(token, userId);
    }

    /** A second client (e.g. a student) sends a private message to toUserId. */
    public static Message sendFrom(String fromUserId, String toUserId, MessageContent content) {
        Message m = Message.obtain(toUserId, Conversation.ConversationType.PRIVATE, content);
        m.setSenderUserId(fromUserId);
        return post(m);
    }

    /** Another device logs in as userId: the client connected here is kicked offline. */
    public static void kickOffline(String userId) {
        RongIMClient client;
        synchronized (ImCloud.class) {
            client = online.remove(userId);
        }
        if (client != null) {
            client.offline(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    }

    public static synchronized void reset() {
        tokens.clear();
        stores.clear();
        online.clear();
    }

    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    static synchronized String connect(String token, RongIMClient client) {
        String userId = tokens.get(token);
        if (userId != null) {
            online.put(userId, client);
        }
        return userId;
    }

    static synchronized void disconnect(String userId) {
        online.remove(userId);
    }

    /** The current time, later than any time given before, so times order messages. */
    static synchronized long now() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    static synchronized Map<String, Conv> store(String userId) {
        Map<String, Conv> s = stores.get(userId);
        if (s == null) {
            stores.put(userId, s = new LinkedHashMap<>());
        }
        return s;
    }

    static synchronized Conv conv(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Conv> s = store(userId);
        Conv c = s.get(type + ":" + targetId);
        if (c == null) {
            s.put(type + ":" + targetId, c = new Conv(type, targetId));
        }
        return c;
    }

    /** Keeps m in owner's conversation with targetId if its tag's flag persists it; a received unread message of a counted type adds to the unread count. */
    static synchronized Message keep(String owner, String targetId, Message m) {
        m.setMessageId(++lastId);
        m.setTargetId(targetId);
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            Conv c = conv(owner, m.getConversationType(), targetId);
            c.removed = false;
            c.messages.add(m);
            if (flag == MessageTag.ISCOUNTED && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && !m.getReceivedStatus().isRead()) {
                c.unread++;
            }
        }
        return m;
    }

    /** Stores a sent message for its sender and hands a copy, decoded from its payload, to a private receiver. */
    static Message post(Message m) {
        long now = now();
        m.setSentTime(now);
        m.setReceivedTime(now);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(Message.SentStatus.SENT);
        String to = m.getTargetId();
        keep(m.getSenderUserId(), to, m);
        if (m.getConversationType() != Conversation.ConversationType.PRIVATE || !RongIMClient.isRegistered(m.getContent().getClass())) {
            return m;
        }
        Message in = Message.obtain(m.getSenderUserId(), m.getConversationType(), decode(m.getContent()));
        in.setSenderUserId(m.getSenderUserId());
        in.setMessageDirection(Message.MessageDirection.RECEIVE);
        in.setSentStatus(Message.SentStatus.SENT);
        in.setSentTime(now);
        in.setReceivedTime(now);
        RongIMClient client;
        synchronized (ImCloud.class) {
            keep(to, m.getSenderUserId(), in);
            client = online.get(to);
        }
        if (client != null) {
            client.received(in);
        }
        return m;
    }

    private static MessageContent decode(MessageContent content) {
        try {
            MessageContent c = content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
            c.setUserInfo(content.getUserInfo());
            return c;
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }
}
