/*
 * Renders a live-session invite as a centered card with a cover, start time, name and group/item
 * labels. Tapping the card's text5 child fetches the room's current status to decide what to show.
 * One HintDialog and the Context it was built with are shared by all cards: newView and the text5
 * listener replace both when the context differs. openChatRoom reads both later from a network
 * callback and posts its UI work to the main looper. The IM kit's item click and summary do
 * nothing.
 */
package com.melvozo.teacher.rong.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.extend.listener.ItemClickListener;
import com.extend.util.ActivityNavigator;
import com.extend.view.image.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.AppInfo;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.extend.util.JsonUtils;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.widget.HintDialog;
import com.melvozo.teacher.entity.WebAttr;
import com.melvozo.teacher.rong.msg.LiveInviteMsg;
import com.melvozo.teacher.ui.activity.ChatRoomActivity;
import com.melvozo.teacher.ui.activity.WebActivity;
import com.melvozo.teacher.ui.model.ChatRoom;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

@ProviderTag(messageContent = LiveInviteMsg.class, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class LiveInviteView extends IContainerItemProvider.MessageProvider<LiveInviteMsg> {

    /**
     * Formats live_start_time, read as epoch milliseconds, in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void bindView(View v, int position, LiveInviteMsg content, UIMessage message) {
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(LiveInviteMsg data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, LiveInviteMsg content, UIMessage message) {
        handleClick(view, position, content, message);
    }

    /**
     * Both fields track the context of the most recent newView call, or of the card last tapped,
     * and openChatRoom relies on them.
     */
    private HintDialog dialog = null;
    /**
     * Compared by reference with each incoming context, so a different page gets its own dialog.
     */
    private Context context = null;

    /**
     * 创建一个消息内容的 View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // A dialog built for another context is replaced. Repeated newView calls from the same
        // context keep one dialog instance.
        if (dialog == null || this.context != context)
            dialog = new HintDialog(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_live_invite, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    public void bindContent(View view, int position, LiveInviteMsg message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        ChatRoom chatRoom = message.getChatRoom();
        // A message without a room hides the whole item. The else branch sets VISIBLE again, so a
        // recycled view that was hidden reappears when it receives a room.
        if (chatRoom == null)
            view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(view.getContext(), chatRoom.getCoverImgRealPath(), holder.image1);

            // The live_time format string is read through this.context, set in newView or by the
            // last text5 tap, not through the view's own context.
            holder.text1.setText(String.format(this.context.getString(R.string.live_time), dateFormat.format(new Date(chatRoom.getLive_start_time()))));

            holder.text3.setText(chatRoom.getName());

            StringBuffer groupItemBuff = new StringBuffer();
            // The group name is left out when the service id is "art_teacher". The item name is
            // always prefixed by two spaces, so an empty group and item X give "  X".
            if (!TextUtils.isEmpty(chatRoom.getGroup_name()) && !"art_teacher".equals(chatRoom.getService_id()))
                groupItemBuff.append(chatRoom.getGroup_name());
            if (!TextUtils.isEmpty(chatRoom.getItem_name()))
                groupItemBuff.append("  " + chatRoom.getItem_name());

            holder.text4.setText(groupItemBuff.toString());

            // Each bind installs a new listener, which replaces the previous one on a recycled
            // view. The listener is built with the room id, and its position argument is passed to
            // openChatRoom as that id.
            holder.text5.setOnClickListener(new ItemClickListener(chatRoom.getId()) {
                @Override
                public void onClick(View view, int position) {
                    // 提示和跳转用所点卡片所在的页面
                    if (context != view.getContext()) {
                        // Replacing the shared context here also changes what later bindContent
                        // calls use to read the time format.
                        context = view.getContext();
                        dialog = new HintDialog(context);
                    }
                    openChatRoom(position);
                }
            });
        }

    }

    /**
     * Fetches the room by id and acts on its status. Status 2 shows a not-started hint, 3 opens
     * ChatRoomActivity with the room, 4 shows an ended hint, and 6 opens a WebActivity on the
     * history page. Any other status does nothing.
     */
    private void openChatRoom(int id) {

        // Status is read from the fetched room, not from the message.
        ChatRoomApi.getChatRoom(id, new HttpCallback() {

            @Override
            public void onFailure(String errMsg) {
                // A failure only shows the error text; no dialog and no navigation follow.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(String content) {
                // A null parse result, or a dialog that was never built, ends the callback without
                // any visible effect.
                final ChatRoom chatRoom = JsonUtils.fromJson(content, ChatRoom.class);
                if (chatRoom != null) {
                    if (dialog == null)
                        return;
                    // Posting to the main looper runs the dialog and the navigation on the UI
                    // thread, whichever thread delivers onSuccess.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // context and dialog are read when the runnable runs, not when the tap
                            // happened, so a tap on another page in between makes this use the
                            // newer pair.
                            switch (chatRoom.getStatus()) {
                                case 2:
                                    dialog.setMessage("直播尚未开始，记得按时参加哦！");
                                    dialog.show();
                                    break;
                                case 3:
                                    ActivityNavigator.startActivity((Activity) context, ChatRoomActivity.class, "ChatRoom", chatRoom);
                                    break;
                                case 4:
                                    dialog.setMessage("直播已结束！\n稍后可查看直播记录...");
                                    dialog.show();
                                    break;
                                case 6:
                                    WebAttr attr = new WebAttr();
                                    attr.setTitle(chatRoom.getName());
                                    // The live_history string is formatted with the room id, the
                                    // session token and the current milliseconds, then prefixed
                                    // with a fixed base URL. The millisecond value differs on each
                                    // call.
                                    String loadUrl = String.format(context.getString(R.string.live_history), chatRoom.getId(), UserSession.getToken(), System.currentTimeMillis());
                                    loadUrl = "https://api.example/" + loadUrl;
                                    attr.setUrl(loadUrl);
                                    attr.setSummary(AppInfo.getAppSummary());
                                    ActivityNavigator.startActivity((Activity) context, WebActivity.class, "WebAttr", attr);
                                    break;
                            }
                        }

                    });
                }
            }

        });
    }

    public Spannable buildSummary(LiveInviteMsg data) {
        return new SpannableString("");
    }

    /**
     * The IM kit's item tap is ignored; only the text5 listener set in bindContent reacts.
     */
    public void handleClick(View view, int position, LiveInviteMsg message, UIMessage uiMessage) {

    }

    /**
     * Static holder whose package-private fields are filled by
     * LiveInviteView$ViewHolder_ViewBinding.
     */
    static class ViewHolder {

        @BindView(R.id.image1)
        RoundedImageView image1;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.text4)
        TextView text4;
        @BindView(R.id.text5)
        TextView text5;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
