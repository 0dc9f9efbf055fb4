// Stand-in for the IM SDK's conversation screen (io.rong.imkit.fragment.ConversationFragment): messages through the registered providers, text input.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final Runnable reload = this::reload;
    private ListView listView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            boolean received = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
            if (received && tag.showPortrait()) {
                UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
                TextView name = new TextView(getActivity());
                name.setText(info != null ? info.getName() : message.getSenderUserId());
                row.addView(name);
            }
            View view = provider.newView(getActivity(), row);
            provider.bindView(view, position, message.getContent(), UIMessage.obtain(message));
            row.addView(view);
            return row;
        }
    };

    /** rong://{package}/conversation/{type name}?targetId={id} names the conversation to show. */
    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase());
        targetId = uri.getQueryParameter("targetId");
        reload();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        listView = root.findViewById(R.id.rc_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Message message = messages.get(position);
            View view = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener == null || !listener.onMessageClick(getActivity(), view, message)) {
                RongIM.getMessageTemplate(message.getContent().getClass())
                        .onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
            }
        });
        final EditText editText = root.findViewById(R.id.rc_edit_text);
        root.findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (targetId != null && !TextUtils.isEmpty(text)) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
                editText.setText("");
            }
        });
        RongIMClient.getInstance().addChangeListener(reload);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(reload);
        listView = null;
        super.onDestroyView();
    }

    /** Shows the conversation's messages but those whose provider hides them; a shown conversation has no unread ones. */
    private void reload() {
        if (listView == null || targetId == null) return;
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        messages.clear();
        for (Message m : RongIMClient.getInstance().getMessages(type, targetId)) {
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(m.getContent().getClass());
            if (!provider.getClass().getAnnotation(ProviderTag.class).hide()) messages.add(m);
        }
        adapter.notifyDataSetChanged();
    }
}
