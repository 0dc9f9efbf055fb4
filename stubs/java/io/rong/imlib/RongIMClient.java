// Stand-in for the IM SDK's client (io.rong.imlib.RongIMClient), talking to the in-process ImCloud.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    /**
     * This stub has only one error code, while the SDK's ErrorCode lists many failure codes, each
     * with its own numeric value.
     */
    public enum ErrorCode {NOT_CONNECTED}

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        /**
         * The SDK's ConnectionStatus has more states than these three, such as CONNECTING,
         * NETWORK_UNAVAILABLE and TOKEN_INCORRECT, and this stub never reports them.
         */
        enum ConnectionStatus {CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT}

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    private static RongIMClient instance;
    private static final Set<Class<?>> messageTypes = ConcurrentHashMap.newKeySet();
    private static OnReceiveMessageListener receiveMessageListener;

    static {
        init(null);
    }

    /** A fresh client, as in a newly started app: not connected, no listeners, only the built-in message types. */
    public static void init(Context context) {
        // The context argument is not used here, whereas the SDK's init(Context) uses it to read
        // the app key from the manifest.
        if (instance != null && instance.userId != null) ImCloud.disconnect(instance.userId);
        instance = new RongIMClient();
        receiveMessageListener = null;
        messageTypes.clear();
        messageTypes.addAll(Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class));
    }
    private ConnectionStatusListener connectionStatusListener;
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageListener> kitReceivers = new CopyOnWriteArrayList<>();
    private volatile String userId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Only messages of registered types are received. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    static boolean isRegistered(Class<?> type) {
        return messageTypes.contains(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Runs r on the main thread after each change of this user's messages or conversations. */
    public void addChangeListener(Runnable r) {
        changeListeners.add(r);
    }

    public void removeChangeListener(Runnable r) {
        changeListeners.remove(r);
    }

    /** For the kit: runs on the main thread after the app's receive listener. */
    public void addReceiveListener(OnReceiveMessageListener listener) {
        kitReceivers.add(listener);
    }

    public void connect(String token, final ConnectCallback callback) {
        if (userId != null) {
            ImCloud.disconnect(userId);
        }
        userId = ImCloud.connect(token, this);
        ImCloud.onMain(() -> {
            if (userId == null) {
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            if (callback != null) callback.onSuccess(userId);
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            changed();
        });
    }

    public void disconnect() {
        if (userId != null) {
            ImCloud.disconnect(userId);
            offline(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void logout() {
        // Here logout behaves exactly like disconnect, while in the SDK logout also stops push
        // notifications for the user and disconnect keeps them.
        disconnect();
    }

    void offline(ConnectionStatusListener.ConnectionStatus status) {
        userId = null;
        ImCloud.onMain(() -> {
            status(status);
            changed();
        });
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) connectionStatusListener.onChanged(status);
    }

    void received(final Message message) {
        ImCloud.onMain(() -> {
            // The count of remaining messages is always 0 in this stub, while the SDK passes how
            // many messages of the current batch are still to be delivered.
            if (receiveMessageListener != null) receiveMessageListener.onReceived(message, 0);
            for (OnReceiveMessageListener l : kitReceivers) l.onReceived(message, 0);
            changed();
        });
    }

    private void changed() {
        for (Runnable r : changeListeners) r.run();
    }

    /** Answers on the main thread; after a change, the change listeners run too. */
    private <T> void answer(final ResultCallback<T> callback, final T result, final boolean change) {
        ImCloud.onMain(() -> {
            if (callback != null) {
                if (userId == null) callback.onError(ErrorCode.NOT_CONNECTED);
                else callback.onSuccess(result);
            }
            if (change) changed();
        });
    }

    private List<Conversation> conversations(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        String me = userId;
        if (me == null) return list;
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        synchronized (ImCloud.class) {
            for (ImCloud.Conv c : ImCloud.store(me).values()) {
                boolean listed = types.length == 0 ? c.type != Conversation.ConversationType.CHATROOM : wanted.contains(c.type);
                if (c.removed || !listed) continue;
                Conversation conv = new Conversation();
                conv.setConversationType(c.type);
                conv.setTargetId(c.targetId);
                conv.setTop(c.top);
                conv.setUnreadMessageCount(c.unread);
                if (!c.messages.isEmpty()) {
                    Message last = c.messages.get(c.messages.size() - 1);
                    conv.setLatestMessage(last.getContent());
                    conv.setSentTime(last.getSentTime());
                    conv.setReceivedTime(last.getReceivedTime());
                }
                list.add(conv);
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getReceivedTime(), a.getReceivedTime()));
        return list;
    }

    /** Conversations other than chat rooms, top ones first, then the latest first. */
    public List<Conversation> getConversationList() {
        return conversations();
    }

    /** One page of conversations after the one whose received time is timeStamp (0: the first page). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> all = conversations(types);
        int from = 0;
        if (timeStamp != 0) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getReceivedTime() == timeStamp) from = i + 1;
            }
        }
        answer(callback, new ArrayList<>(all.subList(from, Math.min(all.size(), from + count))), false);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (userId != null) {
            ImCloud.Conv c = ImCloud.conv(userId, type, targetId);
            c.removed = true;
            c.unread = 0;
        }
        answer(callback, true, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        if (userId != null) {
            ImCloud.conv(userId, type, targetId).top = top;
        }
        answer(callback, true, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (userId != null && ImCloud.conv(userId, type, targetId).unread > 0) {
            ImCloud.conv(userId, type, targetId).unread = 0;
            answer(null, null, true);
        }
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : conversations(types)) n += c.getUnreadMessageCount();
        return n;
    }

    /** The stored messages of a conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        if (userId == null) return new ArrayList<>();
        synchronized (ImCloud.class) {
            return new ArrayList<>(ImCloud.conv(userId, type, targetId).messages);
        }
    }

    private Message insert(Conversation.ConversationType type, String senderUserId, String targetId, MessageContent content,
                           Message.MessageDirection direction, Message.SentStatus sentStatus, Message.ReceivedStatus receivedStatus) {
        if (userId == null) return null;
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        m.setMessageDirection(direction);
        m.setSentStatus(sentStatus);
        m.setReceivedStatus(receivedStatus);
        m.setSentTime(ImCloud.now());
        m.setReceivedTime(m.getSentTime());
        return ImCloud.keep(userId, targetId, m);
    }

    /** Stores a message locally, sent by senderUserId, without sending it. */
    public Message insertMessage(Conversation.ConversationType type, String senderUserId, String targetId, MessageContent content) {
        Message.MessageDirection direction = senderUserId != null && senderUserId.equals(userId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE;
        Message m = insert(type, senderUserId, targetId, content, direction, Message.SentStatus.SENT, new Message.ReceivedStatus(1));
        answer(null, null, true);
        return m;
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        answer(callback, insert(type, userId, targetId, content, Message.MessageDirection.SEND, sentStatus, new Message.ReceivedStatus(1)), true);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        answer(callback, insert(type, senderUserId, targetId, content, Message.MessageDirection.RECEIVE, Message.SentStatus.SENT, receivedStatus), true);
    }

    /**
     * pushContent and pushData are ignored here, while the SDK uses them as the text and extra
     * data of the offline push notification sent to the receiver.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final String me = userId;
        if (me == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ImCloud.onMain(() -> {
                if (callback != null) callback.onError(message, ErrorCode.NOT_CONNECTED);
            });
            return;
        }
        message.setSenderUserId(me);
        ImCloud.post(message);
        ImCloud.onMain(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
            changed();
        });
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (userId != null) {
            synchronized (ImCloud.class) {
                for (ImCloud.Conv c : ImCloud.store(userId).values()) {
                    for (Iterator<Message> it = c.messages.iterator(); it.hasNext(); ) {
                        int id = it.next().getMessageId();
                        for (int d : messageIds) if (d == id) it.remove();
                    }
                }
            }
        }
        answer(callback, true, true);
    }
}
