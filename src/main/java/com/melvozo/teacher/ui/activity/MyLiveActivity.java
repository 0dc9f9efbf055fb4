/*
 * Lists the signed-in user's live rooms page by page, through the pull-refresh base class. reqData
 * fetches a page and hands it to updateStatus. Each row's status code decides which fields, button
 * and click action it gets. A click shows a hint dialog, opens the chat room, or opens a replay
 * page in WebActivity. The toolbar's add icon opens CreateLiveActivity, and onActivityResult
 * reloads page 1 for one specific request and result code pair.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.extend.listener.ItemClickListener;
import com.extend.util.ActivityNavigator;
import com.extend.util.JsonUtils;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.melvozo.teacher.R;
import com.melvozo.teacher.util.AppInfo;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.util.SpanUtils;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.api.ChatRoomApi;
import com.melvozo.teacher.d.LiveStatusUtils;
import com.melvozo.teacher.widget.HintDialog;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.entity.WebAttr;
import com.melvozo.teacher.ui.basics.BasePullRefreshActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.ChatRoom;
import com.melvozo.teacher.util.ResultUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyLiveActivity extends BasePullRefreshActivity<ChatRoom> {

    @Override
    protected void owned() {
        setTitle("我的直播");
        getRecyclerView().getRecyclerView().addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_9));
        // Replaces the toolbar's right image with the add icon; its click only starts the creation
        // screen.
        toolbarRimg = getToolbarRimg();  toolbarRimg.setImageResource(R.mipmap.icon_add);
        toolbarRimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.start(getActivity(),CreateLiveActivity.class);
            }
        });
        hintDialog = new HintDialog(getActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with result 1003 reloads; any other result leaves the list unchanged.
        if (requestCode == 1001 && resultCode == 1003) {
            reqData(1);
        }
    }

    @Override
    protected QuickAdapter<ChatRoom> initAdapter() {
        return new QuickAdapter<ChatRoom>(R.layout.item_live) {
            @Override
            protected void convert(ViewHolder holder, int position) {
                ChatRoom room = getItem(position);
                // Status drives the row. Above 1 it shows the assistant line. 3, 4 and 6 show the
                // audience count, and 4 and 6 show the end time. 3, 5 and 6 show a button: 3 is
                // yellow, 6 is green and 5 is gray. Status 3 also draws its label in red.
                int status = room.getStatus();

                //创建时间
                String createTimeStr = getString(R.string.my_live_createTime);
                holder.setText(R.id.text1, String.format(createTimeStr, createTimeFormat.format(new Date(room.getCreate_time()))));
                //直播状态
                String statusStr = LiveStatusUtils.getTypeByStatus(status).getTag();
                if (status == 3) {
                    holder.setText(R.id.text2, SpanUtils.colorSpan(getActivity(), android.R.color.holo_red_light, statusStr, 0, statusStr.length()));
                } else {
                    holder.setText(R.id.text2, statusStr);
                }
                //标题
                holder.setText(R.id.text4, room.getName());
                //描述
                holder.setText(R.id.text5, room.getIntro());
                //结束时间
                if (status == 6 || status == 4) {
                    holder.setVisible(R.id.text10, true);
                    String endTime = getString(R.string.my_live_endTime);
                    // The end time is formatted with the same pattern as the start time, not the
                    // creation-time pattern.
                    holder.setText(R.id.text10, String.format(endTime, startTimeFormat.format(new Date(room.getLive_end_time()))));
                } else {
                    holder.setVisible(R.id.text10, false);
                }

                //开始日期
                long startTime = room.getLive_start_time();
                String startTimeStr = getString(R.string.my_live_startTime);
                holder.setText(R.id.text6, String.format(startTimeStr, startTimeFormat.format(new Date(startTime))));
                //助教
                boolean isPass = status > 1;
                holder.setVisible(R.id.text7, isPass);
                if (isPass) {
                    // An empty or null assistant name shows a placeholder instead.
                    String name = TextUtils.isEmpty(room.getAssistant_name()) ? "暂无" : room.getAssistant_name();
                    holder.setText(R.id.text7, String.format(getString(R.string.my_live_assistant), name));
                }
                //观看人数
                boolean isLiving = status == 4 || status == 6 || status == 3;
                holder.setVisible(R.id.text8, isLiving);
                if (isLiving) {
                    int liveCount = room.getLive_count();
                    // A count of 0 is shown as "-".
                    String audience = liveCount == 0 ? "-" : String.valueOf(liveCount);
                    holder.setText(R.id.text8, String.format(getString(R.string.my_live_audience), audience));
                }
                //button
                boolean isButton = status == 3 || status == 6 || status == 5;
                holder.setVisible(R.id.text9, isButton);
                if (isButton) {
                    //判断BUTTON
                    String tag = status == 3 ? "进入直播间" : status == 6 ? "直播回看" : "查看详情";
                    holder.setText(R.id.text9, tag);
                    int bg = status == 3 ? R.drawable.shape_yellow : status == 6 ? R.drawable.shape_green : R.drawable.shape_gray;
                    holder.setBackgroundRes(R.id.text9, bg);
                }

                // The listener keeps only the position and reads the item again at click time, so
                // it acts on whatever item sits there then.
                holder.setOnItemClickListener(new ItemClickListener(position) {
                    @Override
                    public void onClick(View view,int position) {
                        ChatRoom room = getItem(position);
                        // Statuses 1, 2, 4 and 5 show a message in the shared hintDialog, and 5
                        // adds the room's reason after a blank line. 3 opens ChatRoomActivity with
                        // the room under "ChatRoom", 6 opens a replay page, and any other status
                        // does nothing.
                        switch (room.getStatus()) {
                            case 1:
                                hintDialog.setMessage("审核中").show();
                                break;
                            case 2:
                                hintDialog.setMessage("直播间暂未开放，\n请稍候...").show();

                                break;
                            case 3:
                                ActivityNavigator.start(getActivity(), ChatRoomActivity.class, "ChatRoom", room);
                                break;
                            case 4:
                                hintDialog.setMessage("直播已结束！\n稍后可查看直播记录...").show();
                                break;
                            case 5:
                                hintDialog.setMessage("审核不通过" + "\n\n" + room.getReason()).show();
                                break;
                            case 6:
                                WebAttr attr = new WebAttr();
                                attr.setTitle(room.getName());
                                // live_history is filled with the room id, the session token and
                                // the current time in milliseconds, then appended to the base URL.
                                String tag = String.format(getString(R.string.live_history), room.getId(), UserSession.getToken(), System.currentTimeMillis());
                                attr.setUrl("https://api.edu-app.example/" + tag);
                                attr.setSummary(AppInfo.getAppSummary());
                                ActivityNavigator.start(getActivity(), WebActivity.class, "WebAttr", attr);
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        };
    }

    /**
     * On CODE 1 the rooms are parsed from the whole raw result by ResultUtils, while the total
     * comes from the ApiModel.
     */
    @Override
    protected void reqData(int page) {
        ChatRoomApi.getMyLives(page, new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                ApiModel apiModel = JsonUtils.fromJson(result, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    List<ChatRoom> rooms= ResultUtils.parseList(result, ChatRoom.class);
                    updateStatus(rooms, apiModel.getTotal());
                } else {
                    ToastUtils.show(apiModel.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // Any failure shows the same fixed network-or-service message, and the message
                // argument is not shown.
                ToastUtils.show(getString(R.string.net_error_or_service_exception));
            }
        });
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout and returns parent itself.
        return View.inflate(context, R.layout.empty_live, parent);
    }

    private SimpleDateFormat createTimeFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    private SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH点mm分");
    private ImageView toolbarRimg;
    /**
     * Created in owned and reused for every status message. setMessage returns the dialog, which
     * lets show be chained.
     */
    private HintDialog hintDialog=null;
}
