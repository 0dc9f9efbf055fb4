/*
 * Renders a question-answer message as two lines, the problem title prefixed with 问： and its
 * content prefixed with 答：. newView inflates the layout through a small ViewHolder that stores
 * itself in the view's tag. bindView reads the holder back from that tag and fills both texts from
 * the message's AutoProblem. There is no summary text and no click action.
 */
package io.rong.imkit.view;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.AutoProblem;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.msg.ProblemAnswerMsg;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ProblemAnswerMsg.class)
public class ProblemAnswerView extends IContainerItemProvider.MessageProvider<ProblemAnswerMsg> {

    @Override
    public void bindView(View view, int position, ProblemAnswerMsg msg, UIMessage message) {
        // The tag is set by the ViewHolder constructor; a view lacking it is left untouched.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) return;
        if (msg == null) return;
        AutoProblem autoProblem = msg.getAutoProblem();
        // %1$s takes the first argument, so a title of "如何退款" shows as "问：如何退款"; a null title
        // would show as "问：null".
        viewHolder.text1.setText(String.format("问：%1$s", autoProblem.getTitle()));
        // The same pattern applies to the answer text, for example content "三天内到账" becomes
        // "答：三天内到账".
        viewHolder.text2.setText(String.format("答：%1$s", autoProblem.getContent()));
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        ViewHolder viewHolder = new ViewHolder(context);
        return viewHolder.getView();
    }

    @Override
    public Spannable getContentSummary(ProblemAnswerMsg msg) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ProblemAnswerMsg msg, UIMessage message) {

    }

    class ViewHolder {
        TextView text1;
        TextView text2;
        private View view;

        public ViewHolder(Context context) {
            // The answer layout is inflated without a parent; the list container decides its
            // layout parameters when it adds the view.
            view = View.inflate(context, R.layout.qxb_answer, null);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            // Storing the holder on the view lets bindView reach the two TextViews without looking
            // them up again.
            view.setTag(this);
        }

        public View getView() {
            return view;
        }
    }
}
