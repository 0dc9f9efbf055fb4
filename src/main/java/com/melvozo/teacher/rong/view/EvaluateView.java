/*
 * Shows an evaluation-invite chat message as a centered notice with fixed text; no field of the
 * message is read. The provider inflates the notice layout and keeps a ViewHolder in the view tag
 * for bindContent. Its summary is null, and tapping the item does nothing.
 */
package com.melvozo.teacher.rong.view;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.rong.msg.EvaluateInviteMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EvaluateInviteMsg.class, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class EvaluateView extends IContainerItemProvider.MessageProvider<EvaluateInviteMsg> {

    @Override
    public void bindView(View v, int position, EvaluateInviteMsg content, UIMessage message) {
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(EvaluateInviteMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, EvaluateInviteMsg content, UIMessage message) {
        handleClick(view, position, content, message);
    }

    /**
     * 创建一个消息内容的 View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // PhoneInviteView inflates the same notice layout; only its text1 child is bound here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_notice_message, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    public void bindContent(View view, int position, EvaluateInviteMsg message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The text is constant, so every item of this type looks the same whatever the message
        // holds.
        holder.text1.setText("评价邀请已发送，等待学生评价~");
    }

    public Spannable buildSummary(EvaluateInviteMsg data) {
        // Null is passed back unchanged to the caller of getContentSummary.
        return null;
    }

    public void handleClick(View view, int position, EvaluateInviteMsg content, UIMessage message) {
        //do nothing
    }

    /**
     * Declared static, so the holder keeps no reference to the provider.
     */
    static class ViewHolder {

        @BindView(R.id.text1)
        TextView text1;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
