/*
 * Shows a contact card with the name and phone number carried by a PhoneMsg, and opens the dialer
 * prefilled with that number when tapped. newView stores a ViewHolder in the view tag, which
 * bindContent casts back to fill the two texts. The summary is null.
 */
package com.melvozo.teacher.rong.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.rong.msg.PhoneMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = PhoneMsg.class, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class PhoneView extends IContainerItemProvider.MessageProvider<PhoneMsg> {

    @Override
    public void bindView(View v, int position, PhoneMsg content, UIMessage message) {
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(PhoneMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, PhoneMsg content, UIMessage message) {
        dialPhone(view, position, content, message);
    }

    /**
     * 创建一个消息内容的 View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_phone, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    public void bindContent(View view, int position, PhoneMsg message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Name and phone are shown exactly as the message holds them; a null value leaves that
        // TextView empty.
        holder.text1.setText(message.getName());
        holder.text2.setText(message.getPhone());
    }

    public Spannable buildSummary(PhoneMsg data) {
        return null;
    }

    public void dialPhone(View view, int position, PhoneMsg content, UIMessage message) {
        // ACTION_DIAL only prefills the dialer and places no call. The number is appended after
        // "tel:" without encoding, so "123 456" becomes "tel:123 456".
        view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content.getPhone())));
    }

    /**
     * Static holder; PhoneView$ViewHolder_ViewBinding assigns its two package-private fields.
     */
    static class ViewHolder {

        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
