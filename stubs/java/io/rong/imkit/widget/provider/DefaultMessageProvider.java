// Stand-in for the IM SDK's own message views: text, image and voice messages (and any type without a provider) as one line of text.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = MessageContent.class)
public class DefaultMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        String text = "";
        if (data instanceof TextMessage) {
            text = ((TextMessage) data).getContent();
        } else if (data instanceof ImageMessage) {
            text = "[图片]";
        } else if (data instanceof VoiceMessage) {
            text = "[语音] " + ((VoiceMessage) data).getDuration() + "\"";
        }
        return new SpannableString(text);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
