/*
 * Renders the automatic welcome card: an optional heading line, a label and a list of clickable
 * questions taken from the message. bindView chooses the text and the list by the message type.
 * Tapping a question acts in one of two ways, depending on AutoWelcomeHelper.isAutoReply(). In
 * auto-reply mode it inserts the question into the local history as sent, inserts a type 2 welcome
 * card as received, and sends a ProblemAnswerMsg to the target. In manual mode it sends the
 * question title as plain text. ViewHolder creates the row layout, holds the list adapter and
 * keeps the UIMessage for the click handler.
 */
package io.rong.imkit.view;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.AutoWelcomeHelper;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.AutoProblem;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.msg.AutoWelcomeProblemMsg;
import io.rong.imkit.msg.ProblemAnswerMsg;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

@ProviderTag(messageContent = AutoWelcomeProblemMsg.class)
public class AutoWelcomeProblemView extends IContainerItemProvider.MessageProvider<AutoWelcomeProblemMsg> {

    /**
     * Labels indexed by type - 1: type 1 shows the first entry, type 2 the second, type 3 the
     * third.
     */
    private final String[] tags = {"常见问题", "相关问题", "是不是要问"};

    @Override
    public void bindView(View view, int position, AutoWelcomeProblemMsg msg, UIMessage message) {
        // The holder is stored on the view by the ViewHolder constructor; a view made anywhere
        // else has no tag and is skipped.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) return;
        if (msg == null) return;
        // The click listener reads this field later, so it must be updated on every bind for a
        // reused view to act on the current message.
        viewHolder.message = message;
        int type = msg.getType();
        AutoProblem autoProblem = msg.getAutoProblem();
        List<AutoProblem> autoProblems;
        // Type 3 (a match found from the user's input) hides the heading and shows only the
        // matched list.
        if (type == 3) {
            viewHolder.text1.setVisibility(View.GONE);
            autoProblems = msg.getMatchQuestion();
        } else {
            viewHolder.text1.setVisibility(View.VISIBLE);
            String text = "";
            // Type 1 shows the problem title and type 2 its content; type 0 leaves the heading
            // empty. Types 1 and 2 read from autoProblem, which the JSON decoder leaves null when
            // the key is absent.
            if (type == 1) {
                text = autoProblem.getTitle();
            } else if (type == 2) {
                text = autoProblem.getContent();
            }
            viewHolder.text1.setText(text);
            // For types 0, 1 and 2, the list comes from AutoWelcomeHelper, built from the
            // message's welcome list and its problem.
            autoProblems = AutoWelcomeHelper.getWelcomeQuestion(msg.getWelcomeQuestion(), autoProblem);
        }
        if (autoProblems != null && autoProblems.size() > 0) {
            viewHolder.text2.setVisibility(View.VISIBLE);
            viewHolder.listView.setVisibility(View.VISIBLE);
            // The range check keeps the array index valid: type 3 gives tags[2], while type 0
            // skips the label because 0 - 1 would be out of range.
            if (type >= 1 && type <= tags.length) {
                viewHolder.text2.setText(tags[type - 1]);
            }
            // Views are reused for other rows, so the adapter is emptied before the new list is
            // added, or questions from an earlier message would remain.
            viewHolder.adapter.clear();
            viewHolder.adapter.addCollection(autoProblems);
            viewHolder.adapter.notifyDataSetChanged();
        } else {
            // With a null or empty list, both the label and the list are hidden, leaving only the
            // heading (or nothing, for type 3).
            viewHolder.text2.setVisibility(View.GONE);
            viewHolder.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        ViewHolder viewHolder = new ViewHolder(context);
        return viewHolder.getView();
    }

    @Override
    public Spannable getContentSummary(AutoWelcomeProblemMsg msg) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AutoWelcomeProblemMsg msg, UIMessage message) {

    }

    /**
     * Per-view state: the inflated card, its three widgets, the question adapter and the last
     * bound UIMessage. It is inner, not static, so the anonymous listener can reach it through
     * ViewHolder.this.
     */
    class ViewHolder {
        private LayoutInflater inflate;
        private View view;
        TextView text1;
        TextView text2;
        ListView listView;
        private BaseAdapter<AutoProblem> adapter;
        UIMessage message;

        public ViewHolder(Context context) {
            view = View.inflate(context, R.layout.qxb_com_problem, null);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            listView = view.findViewById(R.id.listView);

            inflate = LayoutInflater.from(context);
            adapter = new BaseAdapter<AutoProblem>() {
                @Override
                protected View newView(Context context, int position, ViewGroup parent) {
                    // Each question row is inflated from its own layout and keeps an ItemHolder in
                    // its tag, which bindView reads back.
                    View view = inflate.inflate(R.layout.qxb_item_question, null);
                    ItemHolder itemHolder = new ItemHolder();
                    itemHolder.text1 = view.findViewById(R.id.text1);
                    view.setTag(itemHolder);
                    return (view);
                }

                @Override
                protected void bindView(View view, int position, AutoProblem item) {
                    ItemHolder itemHolder = (ItemHolder) view.getTag();
                    itemHolder.text1.setText(item.getTitle());
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped question is taken from the adapter by position; its title is the
                    // text sent or inserted below.
                    AutoProblem autoProblem = (AutoProblem) adapter.getItem(position);
                    // Auto-reply mode answers on the device: all three steps below use the same
                    // tapped AutoProblem.
                    if (AutoWelcomeHelper.isAutoReply()) {
                        // Inserted directly with status SENT into the helper's target
                        // conversation, so the user's question appears in history without going
                        // through the sending path.
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                                AutoWelcomeHelper.getTargetId(),
                                Message.SentStatus.SENT,
                                TextMessage.obtain(autoProblem.getTitle()),
                                new RongIMClient.ResultCallback<Message>() {
                                    @Override
                                    public void onSuccess(Message message) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                        //自动回答模式
                        {
                            //自动问句
                            AutoWelcomeProblemMsg msg = new AutoWelcomeProblemMsg();
                            msg.setAutoProblem(autoProblem);
                            // message here is the holder's UIMessage field, since this listener
                            // has no parameter of that name; its welcome list is carried over so
                            // the new card shows the same follow-up questions.
                            if (message.getContent() instanceof AutoWelcomeProblemMsg) {
                                msg.setWelcomeQuestion(((AutoWelcomeProblemMsg) message.getContent()).getWelcomeQuestion());
                            }
                            // Type 2 makes bindView show the problem's content as the heading,
                            // which puts the answer on the new card.
                            msg.setType(2);
                            // ReceivedStatus(1) is passed as given; the card is stored locally as
                            // if sent by the helper's sender id.
                            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                                    AutoWelcomeHelper.getTargetId(),
                                    AutoWelcomeHelper.getSenderId(),
                                    new Message.ReceivedStatus(1),
                                    msg,
                                    new RongIMClient.ResultCallback<Message>() {
                                        @Override
                                        public void onSuccess(Message message) {
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                        }
                                    });
                            //自动回答
                            ProblemAnswerMsg answerMsg = new ProblemAnswerMsg();
                            answerMsg.setAutoProblem(autoProblem);
                            // The question-answer record is sent to the bound message's target,
                            // not to the helper's target id used for the local inserts.
                            Message answerMessage = Message.obtain(ViewHolder.this.message.getTargetId(), Conversation.ConversationType.PRIVATE, answerMsg);
                            RongIM.getInstance().sendMessage(answerMessage, null, null, (IRongCallback.ISendMessageCallback)null);
                        }
                    } else {
                        //人工回答模式
                        Message textMessage = Message.obtain(message.getTargetId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(autoProblem.getTitle()));
                        RongIM.getInstance().sendMessage(textMessage, null, null, (IRongCallback.ISendMessageCallback)null);
                    }
                }
            });
            // bindView finds this holder through the view tag; without this line, binding would
            // return early.
            view.setTag(this);
        }

        public View getView() {
            return view;
        }

        class ItemHolder {
            TextView text1;
        }
    }
}
