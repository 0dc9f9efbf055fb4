/*
 * Shows the teacher's live sessions (chat rooms) in a paged pull-to-refresh list and hands the one
 * the user taps back to the caller. reqData fetches one page through ChatRoomApi and passes the
 * parsed rooms and the server's total to the base class through updateStatus. initAdapter binds
 * each row: cover, start time, a status badge from setStatus, name, and a group/item line. Tapping
 * a row's text5 view returns that room under "ChatRoom" with result code 1003 and closes the
 * screen. When there are no rooms, the empty view links to CreateLiveActivity.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.extend.listener.ItemClickListener;
import com.extend.util.JsonUtils;
import com.extend.view.image.RoundedImageView;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.ui.basics.BasePullRefreshActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ChatRoom;
import com.melvozo.teacher.util.ResultUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 选择直播Activity
 */
public class ChooseLiveActivity extends BasePullRefreshActivity<ChatRoom> {

    /**
     * One formatter shared by every row, at minute precision. It is used only inside convert, so
     * its calls stay on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void owned() {
        setTitle("选择直播");
    }

    @Override
    protected QuickAdapter<ChatRoom> initAdapter() {
        return new QuickAdapter<ChatRoom>(R.layout.item_chat_room) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                ChatRoom chatroom = getItem(position);
                ImageLoader.loadImage(getActivity(), chatroom.getCoverImgRealPath(), (RoundedImageView) holder.getView(R.id.image1));
                // new Date(long) reads getLive_start_time() as milliseconds since the epoch. The
                // formatted text fills the single placeholder of the live_time string.
                holder.setText(R.id.text1, String.format(getString(R.string.live_time), dateFormat.format(new Date(chatroom.getLive_start_time()))));
                setStatus(chatroom.getStatus(), (TextView) holder.getView(R.id.text2));
                holder.setText(R.id.text3, chatroom.getName());

                StringBuffer sb = new StringBuffer();
                // The group name is left out for rooms whose service id is "art_teacher", even
                // when the room has one.
                if (!TextUtils.isEmpty(chatroom.getGroup_name()) && !"art_teacher".equals(chatroom.getService_id())) {
                    sb.append(chatroom.getGroup_name());
                }
                if (!TextUtils.isEmpty(chatroom.getItem_name())) {
                    // The two spaces separate group and item. With group "A" and item "B" the line
                    // reads "A  B"; with no group it starts with the two spaces.
                    sb.append("  " + chatroom.getItem_name());
                }

                holder.setText(R.id.text4, sb.toString());

                // Only the text5 view reacts, not the whole row. The position is captured at bind
                // time and handed back as pos.
                holder.setOnClickListener(R.id.text5, new ItemClickListener(position) {
                    @Override
                    public void onClick(View v, int pos) {
                        Intent intent = new Intent();
                        intent.putExtra("ChatRoom", getItem(pos));
                        // 1003 is the result code the caller checks. ChooseProvinceActivity and
                        // ConditionActivity return their picks with the same code.
                        setResult(1003, intent);
                        finish();
                    }
                });
            }
        };
    }

    @Override
    protected void reqData(int pageIndex) {
        ChatRoomApi.getChatRooms(pageIndex, new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String content) {
                ApiModel model = JsonUtils.fromJson(content, ApiModel.class);
                // CODE 1 marks success. Only then is the same response parsed a second time as a
                // list of ChatRoom. Any other code shows the server's message and leaves the list
                // unchanged.
                if (model.getCODE() == 1) {
                    List<ChatRoom> list = ResultUtils.parseList(content, ChatRoom.class);
                    updateStatus(list, model.getTotal());
                } else {
                    ToastUtils.show(model.getMsg());
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // Transport or server failures get one generic message instead of errorMsg.
                ToastUtils.show(getString(R.string.net_error_or_service_exception));
            }
        });
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        View view = View.inflate(context, R.layout.empty_choose_live, parent);
        TextView text = (TextView) view.findViewById(R.id.text2);
        // The underline makes the "create live" text look like a link.
        text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建直播
                Intent intent = new Intent(getActivity(), CreateLiveActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Maps status codes 1 to 6 to a label and a badge shape. Status 3 is green, 4 is gray, and the
     * others are red. An unknown code sets empty text and keeps whatever background the recycled
     * view last had.
     */
    private void setStatus(int status, TextView textView) {
        String text = "";
        int bg = 0;
        //1待审核，2待开放，3进行中，4已完成，5被拒绝, 6回看
        switch (status) {
            case 1:
                text = "审核中";
                bg = R.drawable.shape_red_leftc;
                break;
            case 2:
                text = "未开始";
                bg = R.drawable.shape_red_leftc;
                break;
            case 3:
                text = "进行中";
                bg = R.drawable.shape_green_leftc;
                break;
            case 4:
                text = "已结束";
                bg = R.drawable.shape_gray_leftc;
                break;
            case 5:
                text = "审核不通过";
                bg = R.drawable.shape_red_leftc;
                break;
            case 6:
                text = "直播回看";
                bg = R.drawable.shape_red_leftc;
                break;
            default:
                break;
        }

        textView.setText(text);
        // bg stays 0 only when no case matched, so the background is not touched.
        if (bg != 0) textView.setBackgroundResource(bg);
    }

}
