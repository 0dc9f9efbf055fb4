/*
 * Registers a renderer for the mode-switch message whose ProviderTag sets hide, and draws it as an
 * empty View with no binding, no summary and no click action, so the control message shows nothing
 * in the conversation.
 */
package io.rong.imkit.view;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.msg.AutoControlMsg;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = AutoControlMsg.class, hide = true)
public class AutoControlView extends IContainerItemProvider.MessageProvider<AutoControlMsg> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // A bare View with no content gives the hidden message no visible output; bindView has
        // nothing to fill in.
        return new View(context);
    }

    @Override
    public void bindView(View view, int position, AutoControlMsg msg, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(AutoControlMsg msg) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AutoControlMsg msg, UIMessage message) {

    }
}
