/*
 * A second renderer for the question-answer message, marked hidden in its ProviderTag. It draws an
 * empty View and does nothing on bind, summary or click, so a message routed to it leaves no trace
 * on screen.
 */
package io.rong.imkit.view;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.msg.ProblemAnswerMsg;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ProblemAnswerMsg.class, hide = true)
public class ProblemAnswerEmptyView extends IContainerItemProvider.MessageProvider<ProblemAnswerMsg> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // An empty View, so nothing is drawn and no holder is needed.
        return new View(context);
    }

    @Override
    public void bindView(View view, int position, ProblemAnswerMsg msg, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(ProblemAnswerMsg msg) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ProblemAnswerMsg msg, UIMessage message) {

    }
}
