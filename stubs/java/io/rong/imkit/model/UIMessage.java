// Stand-in for the IM SDK's displayed message (io.rong.imkit.model.UIMessage).
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {
    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    private UIMessage(Message message) {
        super(message);
    }
}
