/*
 * Feeds a list of IM conversations to a ListView, one row per Conversation in the list given to
 * the constructor, which is kept by reference rather than copied. getView recycles rows through a
 * ViewHolder kept in the row's tag. It looks up the peer Student by target id to fill avatar, name
 * and school, then renders a preview chosen by the latest message's type, plus an unread badge.
 * The adapter also acts as an IRefresh whose refresh() re-renders the rows through
 * notifyDataSetChanged.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.util.sys.DateTimeUtil;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.common.util.sys.RongIMUtil;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.listener.IRefresh;
import com.melvozo.teacher.main.teacher.model.Student;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Date;
import java.util.List;

public class MsgListAdapter extends BaseAdapter implements IRefresh {
    /**
     * Shared with the caller, so changes the caller makes to it appear once refresh() or
     * notifyDataSetChanged runs.
     */
    List<Conversation> list;
    private LayoutInflater inflater;
    private HomeActivity context;

    public MsgListAdapter(HomeActivity context, List<Conversation> mDatas) {
        this.context = context;
        this.list = mDatas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not stay tied to one conversation when the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Conversation item = list.get(position);
        ViewHolder holder = null;
        // A new row is inflated only when nothing can be recycled. Its holder binds the views once
        // and then travels in the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_msg_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A conversation without a latest message gets a placeholder TextMessage written into the
        // Conversation itself. The text branch below then handles it, and later calls find it
        // already set.
        if (item.getLatestMessage() == null) {
            item.setLatestMessage(new TextMessage("暂无消息"));
        }

        // The target id is the lookup key, and this adapter is passed as the IRefresh. If no
        // student is found, name and school are set to empty strings, so a recycled row does not
        // keep the previous peer's values.
        Student student = RongIMUtil.getStudentByPhones(item.getTargetId(), this);
        ImageLoader.loadImage(student == null ? "" : student.getPicRealPath(), holder.avatar);

        holder.name.setText(student == null ? "" : student.getName());
        holder.schoolname.setText(student == null ? "" : student.getSchool_name());
        // The MM-dd pattern shows only month and day, with no year or time of day.
        holder.time.setText(DateTimeUtil.formatDateTime(new Date(item.getSentTime()), "MM-dd"));
        MessageContent message = item.getLatestMessage();
        // Each branch sets both the text and the vmFlag visibility, because a recycled row keeps
        // whatever the previous message type left there.
        if (message instanceof VoiceMessage) {
            VoiceMessage vm = (VoiceMessage) message;
            holder.text.setText(vm.getDuration() + " s");
            holder.text.setVisibility(View.VISIBLE);
            holder.vmFlag.setVisibility(View.VISIBLE);
            // A recycled row may still hold an image thumbnail (or a pending load of one) in vm_flag.
            Glide.clear(holder.vmFlag);
            holder.vmFlag.setImageResource(R.drawable.rc_ic_voice_receive);
        } else if (message instanceof TextMessage) {
            // The message is serialized by FastOk.string and parsed back with fastjson, and the
            // value under its content key becomes the preview line.
            String textMsg = FastOk.string(item.getLatestMessage());
            JSONObject messageObj = JSONObject.parseObject(textMsg);
            holder.text.setText(messageObj.getString("content"));
            holder.text.setVisibility(View.VISIBLE);
            holder.vmFlag.setVisibility(View.GONE);
        } else if (message instanceof ImageMessage) {
            ImageMessage im = (ImageMessage) message;
            holder.text.setText("[图片]");
            holder.text.setVisibility(View.VISIBLE);
            holder.vmFlag.setVisibility(View.VISIBLE);
            // The thumbnail URI is loaded into vmFlag, the same view the voice branch fills with
            // an icon.
            ImageLoader.loadImage(im.getThumUri().toString(), holder.vmFlag);
        } else {
            // Other message types have no preview here, so nothing of the row's previous one stays.
            holder.text.setText("");
            holder.vmFlag.setVisibility(View.GONE);
        }


        // The badge shows only for a positive count. Zero hides it, so a recycled row does not
        // keep an old number.
        int unread = item.getUnreadMessageCount();
        if(unread > 0){
            holder.msgCount.setVisibility(View.VISIBLE);
            holder.msgCount.setText(String.valueOf(unread));
        }else{
            holder.msgCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, looked up once per inflated row by ButterKnife through the matching
     * ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.avatar)
        RoundedImageView avatar;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.draftsFlag)
        ImageView draftsFlag;
        @Bind(R.id.conferenceFlag)
        ImageView conferenceFlag;
        @Bind(R.id.right)
        LinearLayout right;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.school_name)
        TextView schoolname;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.contentView)
        LinearLayout contentView;
        @Bind(R.id.msg_count)
        TextView msgCount;
        @Bind(R.id.rootLayout)
        LinearLayout rootLayout;
        /**
         * Shows the voice icon or the image thumbnail for the latest message, and is hidden for
         * text and every other type.
         */
        @Bind(R.id.vm_flag)
        ImageView vmFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
