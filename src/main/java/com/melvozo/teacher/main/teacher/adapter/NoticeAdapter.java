/*
 * Lists notices in one of two row styles, chosen by showType for the whole adapter. A showType of
 * 1 fills the unsuffixed views with title, time and an icon. Any other value fills the xxtz views
 * with the title and an unread marker taken from is_read. Rows are recycled through a ViewHolder
 * stored in the view tag. Tapping either clickable area opens NoticeDetailActivity with the notice
 * id and showType, then hides that style's unread marker on the row.
 */
package com.melvozo.teacher.main.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.main.teacher.activity.NoticeDetailActivity;
import com.melvozo.teacher.main.teacher.model.Notice;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    List<Notice> mDatas;
    /**
     * Fixed at construction. A value of 1 selects the first row style and any other value the
     * second, and it is also passed to the detail screen as type.
     */
    private int showType;

    public NoticeAdapter(Context context, List<Notice> mDatas, int showType) {
        this.context = context;
        this.mDatas = mDatas;
        this.showType = showType;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listeners below can capture this row's notice.
        final Notice item = mDatas.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_all_notice_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each branch sets only the views of its own style and makes that style's root visible.
        if(this.showType == 1){
            holder.ll_xttz_root.setVisibility(View.VISIBLE);

            holder.imgMsgLogo.setImageResource(R.drawable.icon_xttz);
            holder.tvMsgTitle.setText(item.getTitle());
            // The first style always hides its unread marker, whatever the notice's read state.
            holder.tvUnreadFlag.setVisibility(View.GONE);
            holder.tvMsgTime.setText(item.getCreate_timeString());

        }else{
            holder.ll_xxtz_root.setVisibility(View.VISIBLE);

            holder.img_msg_logo_xxtz.setImageResource(R.drawable.icon_xxtz);
            holder.tv_msg_sch_name.setText(item.getTitle());
            holder.tv_unread_flag_xxtz.setVisibility(View.GONE);
            // The second style's title view is cleared, and the notice title goes into the
            // school-name view instead.
            holder.tv_msg_title_xxtz.setText("");
            // An is_read of 0 shows the marker and any other value hides it, so a recycled row
            // never keeps the marker from its previous notice.
            if(item.getIs_read() == 0){
                holder.tv_unread_flag_xxtz.setVisibility(View.VISIBLE);
            }else{
                holder.tv_unread_flag_xxtz.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every bind, so a recycled row opens the notice it now shows
        // rather than an earlier one.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNoticeDetial(item);
                holder.tvUnreadFlag.setVisibility(View.GONE);
            }
        });
        holder.rl_parent_xxtz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNoticeDetial(item);
                // Only this row view changes. Nothing in this adapter updates the notice's
                // is_read, so rebinding the row shows the marker again while is_read stays 0.
                holder.tv_unread_flag_xxtz.setVisibility(View.GONE);
            }
        });

        return convertView;
    }

    /**
     * Packs the notice id and showType into a bare Intent and hands it, with the adapter's
     * context, to NoticeDetailActivity.start.
     */
    private void toNoticeDetial(Notice item){
        Intent intent = new Intent();
        intent.putExtra("notice_id",item.getId());
        intent.putExtra("type",showType);
        NoticeDetailActivity.start(context,intent);
    }

    /**
     * Holds both styles' views for one row, bound once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.img_select_view)
        ImageView imgSelectView;
        @Bind(R.id.tv_msg_time)
        TextView tvMsgTime;
        @Bind(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @Bind(R.id.img_msg_logo)
        ImageView imgMsgLogo;
        @Bind(R.id.tv_unread_flag)
        TextView tvUnreadFlag;
        @Bind(R.id.rl_parent)
        View rlParent;
        @Bind(R.id.ll_xxtz_root)
        LinearLayout ll_xxtz_root;

        @Bind(R.id.ll_xttz_root)
        LinearLayout ll_xttz_root;

        @Bind(R.id.xxtz_time)
        TextView xxtz_time;


        @Bind(R.id.rl_parent_xxtz)
        View rl_parent_xxtz;
        @Bind(R.id.img_msg_logo_xxtz)
        ImageView img_msg_logo_xxtz;
        @Bind(R.id.tv_msg_title_xxtz)
        TextView tv_msg_title_xxtz;
        @Bind(R.id.tv_msg_sch_name)
        TextView tv_msg_sch_name;
        @Bind(R.id.tv_unread_flag_xxtz)
        TextView tv_unread_flag_xxtz;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
