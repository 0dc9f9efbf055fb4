// Stand-in for the IM SDK's push client (io.rong.push.RongPushClient): the conversation types a push names.
package io.rong.push;

public class RongPushClient {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM;

        public String getName() {
            return name().toLowerCase();
        }
    }
}
