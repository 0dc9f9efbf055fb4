/*
 * Fills a list of students for AnswerCountListActivity. Each row shows how many questions were
 * answered for that student, where the student comes from, sex, subject, scores, an optional
 * school note, the last login time and an avatar. getView reuses rows through a ViewHolder kept in
 * the row's tag, and ButterKnife binds that holder once for each inflated row. Tapping a row looks
 * up the current user under the cur_user_type preference: with no user it opens LoginActivity,
 * otherwise it opens AnswerListActivity with the student's phone number. The adapter also has
 * helpers that fetch chat records over HTTP, insert text records into the local IM store and log
 * incoming IM messages; RecentMessageCallback calls the last of these.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.activity.AnswerCountListActivity;
import com.melvozo.teacher.main.teacher.activity.AnswerListActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.ChatRecord;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.MessageType;
import com.melvozo.teacher.main.teacher.model.Student;
import com.squareup.okhttp.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表适配器
 */
public class AnswerCountListAdapter extends BaseAdapter {
    /**
     * Package-visible, so RecentMessageCallback can use it as the Context for toasts and for
     * opening a private chat. Here it also shows and dismisses the waiting dialog and starts
     * activities.
     */
    AnswerCountListActivity context;
    /**
     * Held by reference, so the caller's later changes to the list appear after
     * notifyDataSetChanged. getCount, getItem and getView all read it directly.
     */
    List<Student> mDatas;

    public AnswerCountListAdapter(AnswerCountListActivity context, List<Student> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id shifts whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Student item = mDatas.get(position);

        ViewHolder holder = null;
        // A null convertView means no recycled row is available: inflate the layout, bind a new
        // holder and store it as the tag. Otherwise reuse the holder stored on the recycled row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_chatnum_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        {
            // Every text field is written on each call because a recycled row still shows the
            // previous student's values until they are overwritten.
            holder.tvMsgTime.setText("已回答 "+item.getName()+" 共"+item.getNum()+"个问题");
            //会话列表_姓名
            String areaName = buildAreaName(item);
            holder.tvTitle.setText(item.getName()+" 来自 "+ areaName);
            //会话列表_内容
            holder.tvDesc.setText("性别："+item.getSex()+"   科目："+item.getSubject());
            holder.tvDesc2.setText("高考分数："+item.getGaokaofen()+"   预估分数："+item.getYugufen());

            int schoolId = item.getSchool_id();
            // A school id above zero shows the note with the school name in the highlight colour.
            // Zero or below hides the note and resets its text and colour, so a recycled row
            // cannot keep another student's registration.
            if(schoolId>0){

                holder.tvDesc3.setVisibility(View.VISIBLE);

                holder.tvDesc3.setText("备注：已登记 "+item.getSchool_name());
                holder.tvDesc3.setTextColor(context.getResources().getColor(R.color.color_00BD9F));

            }else{
                holder.tvDesc3.setVisibility(View.GONE);
                  holder.tvDesc3.setText("备注：");
                holder.tvDesc3.setTextColor(context.getResources().getColor(R.color.tab_text));
            }

            // A null or empty login time string is replaced by the fixed unknown label before it
            // is shown.
            String lasttime = item.getLogin_timeString();
            if(TextUtils.isEmpty(lasttime)){
                lasttime = "未知";
            }
            holder.tvDesc4.setText("最后登录时间："+lasttime);
            holder.tvDesc4.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(item.getPicRealPath(), holder.avatar);

        }


        // A fresh listener replaces the old one on every bind, so a click always acts on this
        // position's item, even when the row view is recycled.
        holder.llLatyuot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The user type comes from preferences, defaulting to the college type, and the
                // user is looked up again on each click rather than cached.
                IAdmin user = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
                if (user == null) {
                    Intent intent = new Intent();
                    intent.setClass(context,LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("stuphone",item.getTelphone());
                // Only the student's phone number travels to the next screen, in the intent extra
                // stuphone.
                AnswerListActivity.start(context,intent);
            }
        });

        return convertView;
    }


    /**
     * Shows the waiting dialog first, so each exit path below must dismiss it; the login redirect,
     * the failure callback and the response callback each do.
     */
    private void getChatRecord(Student student){

        context.showWaitingDialog();

        IAdmin user = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
        if (user == null) {
            // 跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(context,LoginActivity.class);
            context.startActivity(intent);
            context.dissWaitingDialog();
            return;
        }

        // The request identifies the teacher by the logged-in user's phone and the student by
        // their phone. It is posted asynchronously to the student_chatlist endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("teaphone", user.getPhone());
        params.put("stuphone", student.getTelphone());

        HttpManager.postAsyn(
                Api.student_chatlist,
                new HttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On a network failure the request is logged, the dialog is closed and a
                        // generic network or service error toast is shown.
                        AppLoggerUtils.e(request.toString());
                        context.dissWaitingDialog();
                        QToast.toast(context, R.string.net_error_or_service_exception);
                    }
                    @Override
                    public void onResponse(String response) {
                        AppLoggerUtils.e(response.toString());
                        ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                        if(apiModel.getCODE()!=0){
                            FastOk.getList(apiModel.getData().toString(), ChatRecord.class);
                        }
                        context.dissWaitingDialog();
                    }
                }, params);
    }

    /**
     * Turns one ChatRecord into IM message content and inserts it into the local private
     * conversation between the record's sender and target ids. Only the text type builds content
     * here; for any other type messageContent stays null and nothing is inserted.
     */
    private void dealWithMessageRecord( ChatRecord message){


        String msgtype = message.getMsgtype();
        String senderUserId = message.getFromuserid();
        String targetId = message.getTouserid();

    MessageContent messageContent = null;

        if(MessageType.RCTxtMsg.type.equals(msgtype)){
        //文本消息
                messageContent = TextMessage.obtain(message.getContent());
        }else if(MessageType.RCVcMsg.type.equals(msgtype)) {
            //语音消息
        }else if(MessageType.RCImgMsg.type.equals(msgtype)){
            //图片消息

        }else if(MessageType.RCImgTextMsg.type.equals(msgtype)){
         //图片和文字

        }

        // This check also covers message types that match none of the branches above.
        if (null != messageContent) {
            // 插入到本地会话记录
            RongIM.getInstance().getRongIMClient().insertMessage(
                    Conversation.ConversationType.PRIVATE, senderUserId, targetId, messageContent);
        }
    }


    /**
     * Logs one IM message according to its content type: text messages are logged whole as
     * serialized by FastOk, images by local URI and voice by extra. Any other content type is
     * ignored. RecentMessageCallback calls this for each message it receives.
     */
    final void dealWithMessage(Message message){
        if (message.getContent() instanceof TextMessage){
            TextMessage content = (TextMessage)message.getContent();
            AppLoggerUtils.e(FastOk.string(message));
        }else if (message.getContent() instanceof ImageMessage){
            ImageMessage imageMessage = (ImageMessage)message.getContent();
            AppLoggerUtils.e(imageMessage.getLocalUri()+"");
        }else if (message.getContent() instanceof VoiceMessage){
            VoiceMessage voiceMessage = (VoiceMessage)message.getContent();
            AppLoggerUtils.e(voiceMessage.getExtra()+"");
        }
    }

    /**
     * Joins province, city and area with single spaces, treating null parts as empty, so it never
     * returns null. For example, province A, a null city and area C give "A  C" with two spaces.
     */
    @NonNull
    private String buildAreaName(Student item) {
        String provinceName = item.getProvince_name();
        String cityName = item.getCity_name();
        String areaName = item.getArea_name();

        if(provinceName == null ){
            provinceName = "";
        }
        if(cityName == null ){
            cityName = "";
        }
        if(areaName == null ){
            areaName = "";
        }
        return provinceName+" "+cityName+" "+areaName;
    }


    /**
     * Holds the row's views so getView avoids repeated lookups. The ids must match the companion
     * ViewBinder and must all be present in layout_chatnum_list_item, which getView inflates.
     */
    static class ViewHolder {
        @Bind(R.id.img_select_view)
        ImageView imgSelectView;
        @Bind(R.id.tv_msg_time)
        TextView tvMsgTime;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_desc2)
        TextView tvDesc2;
        @Bind(R.id.tv_desc3)
        TextView tvDesc3;
        @Bind(R.id.tv_desc4)
        TextView tvDesc4;
        @Bind(R.id.tv_desc5)
        TextView tvDesc5;
        @Bind(R.id.rl_parent_one)
        RelativeLayout rlParentOne;
        @Bind(R.id.layout_ck_xq)
        RelativeLayout layoutCkXq;

        @Bind(R.id.rl_parent)
        RelativeLayout rlParent;

        @Bind(R.id.ll_latyuot)
        LinearLayout llLatyuot;

        /**
         * Binding happens once, when the holder is created; after that the holder is reused
         * through the row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
