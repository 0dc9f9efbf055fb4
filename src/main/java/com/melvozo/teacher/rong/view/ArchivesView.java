/*
 * Renders a student-archive chat message as a centered card without a portrait in the IM
 * conversation, and opens that student's file page when the card is tapped. newView inflates the
 * layout and stores a ViewHolder in the view's tag. bindView reads the holder back and fills it
 * from the message's StudFile base info: photo, name, joined location, a score line and a gender
 * icon. The summary for this message type is an empty span.
 */
package com.melvozo.teacher.rong.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.extend.util.ActivityNavigator;
import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.util.LoginChecker;
import com.melvozo.teacher.rong.msg.ArchivesMsg;
import com.melvozo.teacher.ui.activity.StudFileActivity;
import com.melvozo.teacher.ui.model.StudFile;
import com.melvozo.teacher.ui.model.StudFileDetail;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for ArchivesMsg content and tells the IM kit to center the item, hide
 * the portrait and leave the sender name out of summaries.
 */
@ProviderTag(messageContent = ArchivesMsg.class, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class ArchivesView extends IContainerItemProvider.MessageProvider<ArchivesMsg> {

    @Override
    public void bindView(View v, int position, ArchivesMsg content, UIMessage message) {
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(ArchivesMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, ArchivesMsg content, UIMessage message) {
        openStudFile(view, position, content, message);
    }

    /**
     * 创建一个消息内容的 View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_archives_message, null);
        // The holder travels with the view as its tag, so bindContent can reach the bound children
        // without looking them up again.
        view.setTag(new ViewHolder(view));
        return view;
    }

    public void bindContent(View view, int position, ArchivesMsg message, UIMessage uiMessage) {
        // The tag is cast without a check, and getStudFile() and getBaseInfo() are dereferenced
        // without null checks. A view or message that lacks any of these throws here.
        ViewHolder holder = (ViewHolder) view.getTag();
        StudFile archives = message.getStudFile();
        StudFileDetail baseInfo = archives.getBaseInfo();

        ImageLoader.loadImage(view.getContext(), baseInfo.getPicRealPath(), holder.image1);

        holder.text1.setText(baseInfo.getStu_name());

        // Location parts are joined with no separator, and null or empty parts are skipped. For
        // example, province A, an empty city, area C and school D give "ACD".
        StringBuffer addressBuff = new StringBuffer();
        if (!TextUtils.isEmpty(baseInfo.getProvince_name()))
            addressBuff.append(baseInfo.getProvince_name());
        if (!TextUtils.isEmpty(baseInfo.getCity_name()))
            addressBuff.append(baseInfo.getCity_name());
        if (!TextUtils.isEmpty(baseInfo.getArea_name()))
            addressBuff.append(baseInfo.getArea_name());
        if (!TextUtils.isEmpty(baseInfo.getHighschool_name()))
            addressBuff.append(baseInfo.getHighschool_name());
        holder.text2.setText(addressBuff.toString());

        StringBuffer scoreBuff = new StringBuffer();

        if (!TextUtils.isEmpty(baseInfo.getSubject()))
            scoreBuff.append(baseInfo.getSubject());

        int gaokaofen = baseInfo.getGaokaofen();
        int yugufen = baseInfo.getYugufen();
        int score = archives.getRecentlyScore();

        // Chooses gaokaofen if it is positive, else yugufen if it is positive, else
        // getRecentlyScore(). For example, gaokaofen 0, yugufen 520 and a recent score of 480 give
        // 520. The score part is left out when the chosen value is not positive.
        score = gaokaofen > 0 ? gaokaofen : (yugufen > 0 ? yugufen : score);
        if (score > 0) {
            scoreBuff.append("丨").append(score).append("分");
        }

        // A years value that is not positive, or is exactly 999, is left out of the line.
        if (baseInfo.getYears() > 0 && baseInfo.getYears() != 999) {
            scoreBuff.append("丨" + baseInfo.getYears() + "年考生");
        }
        // Every part after the subject is appended with a leading separator, so an empty subject
        // would make the line start with one; this removes it. For example, an empty subject,
        // score 520 and years 3 give "丨520分丨3年考生", which becomes "520分丨3年考生".
        if (scoreBuff.length() > 1 && "丨".equals(scoreBuff.substring(0, 1))) {
            scoreBuff.deleteCharAt(0);
        }
        holder.text3.setText(scoreBuff.toString());


        // Sex "1" selects the man icon; any other value, null included, selects the woman icon.
        int resId = "1".equals(baseInfo.getSex()) ? R.mipmap.man : R.mipmap.woman;
        holder.image2.setImageResource(resId);
    }

    public Spannable buildSummary(ArchivesMsg data) {
        return new SpannableString("");
    }


    public void openStudFile(View view, int position, ArchivesMsg content, UIMessage message) {
        // The cast requires the card to be shown in an Activity context. When the login check
        // returns false, the method returns without navigating.
        Activity context = (Activity) view.getContext();
        if (!LoginChecker.getInstance().check(context))
            return;
        // The student's account id is converted to a string and passed as the extra
        // "intent_account_id".
        ActivityNavigator.startActivity(context, StudFileActivity.class, "intent_account_id", String.valueOf(content.getStudFile().getBaseInfo().getAccount_id()));

    }

    /**
     * The fields are package-private so ArchivesView$ViewHolder_ViewBinding can assign them
     * directly.
     */
    class ViewHolder {

        @BindView(R.id.image1)
        RoundedImageView image1;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.image2)
        ImageView image2;

        ViewHolder(View v) {
            // ButterKnife.bind uses the generated binding for this holder type to fill all five
            // fields from v.
            ButterKnife.bind(this, v);
        }

    }

}
