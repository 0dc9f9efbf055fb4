// Stand-in for the IM SDK's kit (io.rong.imkit.RongIM): connection, user infos, message providers, unread counts, sending.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.DefaultMessageProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.ImCloud;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        /** Returning true means the click was handled and the message's provider is not asked. */
        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface OnSendMessageListener {
        /** Called before a message is sent; the returned message is sent, null sends nothing. */
        Message onSend(Message message);

        /** Called after sending; errorCode is null when the message was sent. */
        boolean onSent(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** Counts the unread messages of some conversation types and tells one listener when the count changes. */
    private static class UnreadWatch {
        final Conversation.ConversationType[] types;
        final OnReceiveUnreadCountChangedListener listener;
        final IUnReadMessageObserver observer;
        int last = -1;

        UnreadWatch(Conversation.ConversationType[] types, OnReceiveUnreadCountChangedListener listener, IUnReadMessageObserver observer) {
            this.types = types;
            this.listener = listener;
            this.observer = observer;
        }

        void check() {
            int count = RongIMClient.getInstance().getUnreadCount(types);
            if (count == last) return;
            last = count;
            if (listener != null) listener.onMessageIncreased(count);
            if (observer != null) observer.onCountChanged(count);
        }
    }

    private static RongIM instance = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> providers = new HashMap<>();
    private static final IContainerItemProvider.MessageProvider defaultProvider = new DefaultMessageProvider();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static ConversationBehaviorListener behaviorListener;
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private final Map<Object, UnreadWatch> unreadWatches = new HashMap<>();
    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(() -> {
            for (UnreadWatch w : unreadWatches.values().toArray(new UnreadWatch[0])) w.check();
        });
        // a received message's sender is known from the info it carries, else from the user info provider
        RongIMClient.getInstance().addReceiveListener((message, left) -> {
            UserInfo attached = message.getContent().getUserInfo();
            if (attached != null) refreshUserInfoCache(attached);
            else getUserInfo(message.getSenderUserId());
            return false;
        });
    }

    /** Starts the kit afresh: a new client, no providers or listeners yet. */
    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init(context);
        instance = new RongIM();
        providers.clear();
        userInfoProvider = null;
        behaviorListener = null;
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        return RongIMClient.getInstance();
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** The provider shows the messages named by its @ProviderTag; a later one for the same type replaces an earlier one. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        providers.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider p = providers.get(type);
        return p != null ? p : defaultProvider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** The stand-in's conversation screen offers the text input alone, so extra inputs are not kept. */
    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    /** The cached info of a user, else what the user info provider answers. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfos.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userInfos.put(userId, info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        watch(OnReceiveUnreadCountChangedListener.class, new UnreadWatch(types, listener, null));
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        watch(observer, new UnreadWatch(types, null, observer));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadWatches.remove(observer);
    }

    private void watch(Object key, final UnreadWatch w) {
        unreadWatches.put(key, w);
        ImCloud.onMain(w::check);
    }

    /** Opens the private conversation with targetId in the app's chat screen. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Intent intent = new Intent().setClassName(context, "com.melvozo.teacher.ui.activity.ChatPrivateActivity");
        try {
            Object attr = Class.forName("com.melvozo.teacher.entity.ChatPrivateAttr")
                    .getConstructor(String.class, String.class).newInstance(title, targetId);
            intent.putExtra("ChatPrivateAttr", (Parcelable) attr);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) return;
        }
        if (messageAttachedUserInfo) message.getContent().setUserInfo(currentUserInfo);
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (listener != null) listener.onSent(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.onSent(m, errorCode);
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }
}
