/*
 * Shows a message tab: a list header with two fixed notice rows filled by HTTP requests, and below
 * it a list of chat conversations read from the RongIM client. onCreateView inflates the layout,
 * adds the header, binds views and registers on EventBus, then initView wires the adapter and list
 * listeners and sends the notice requests. The conversation list is reloaded synchronously by
 * getConversationListIM on resume, pull-to-refresh, the IRefresh callback, MsgEven events and
 * after a deletion. Each reload replaces the contents of the shared conversationList that the
 * adapter displays. Notice callbacks can arrive after the view is destroyed, so they check a bound
 * field for null before touching the UI.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.common.util.sys.RongIMUtil;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.NoticeListActivity;
import com.melvozo.teacher.main.teacher.adapter.MsgListAdapter;
import com.melvozo.teacher.main.teacher.even.MsgEven;
import com.melvozo.teacher.main.teacher.listener.IRefresh;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Notice;
import com.melvozo.teacher.main.teacher.model.Student;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息（会话窗口）
 */
public class MsgFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IRefresh {
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;
    @Bind(R.id.avatar_xitong)
    RoundedImageView avatarXitong;
    @Bind(R.id.time_xitong)
    TextView timeXitong;
    @Bind(R.id.right_xitong)
    LinearLayout rightXitong;
    @Bind(R.id.name_xitong)
    TextView nameXitong;
    @Bind(R.id.text_xitong)
    TextView textXitong;
    @Bind(R.id.contentView_xitong)
    LinearLayout contentViewXitong;
    @Bind(R.id.msg_count_xitong)
    TextView msgCountXitong;
    @Bind(R.id.rl_xitong)
    RelativeLayout rlXitong;
    @Bind(R.id.avatar_xuexiao)
    RoundedImageView avatarXuexiao;
    @Bind(R.id.time_xuexiao)
    TextView timeXuexiao;
    @Bind(R.id.right_xuexiao)
    LinearLayout rightXuexiao;
    @Bind(R.id.name_xuexiao)
    TextView nameXuexiao;
    @Bind(R.id.text_xuexiao)
    TextView textXuexiao;
    @Bind(R.id.contentView_xuexiao)
    LinearLayout contentViewXuexiao;
    @Bind(R.id.msg_count_xuexiao)
    TextView msgCountXuexiao;
    @Bind(R.id.rl_xuexiao)
    RelativeLayout rlXuexiao;

    public final Handler handler = new Handler();
    AutoLoadListView listview;

    TextView headbar_title;
    /**
     * Host activity, cast in onCreateView; hosting this fragment in any other activity fails there
     * with a ClassCastException.
     */
    HomeActivity context;
    SwipeRefreshLayout sr_refresh;

    LinearLayout headerLayout;

    MsgListAdapter adapter;

    /**
     * The backing list handed to MsgListAdapter. Reloads clear and refill this same instance
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    List<String> msgList = new ArrayList<>();
    List<Conversation> conversationList = new ArrayList<>();

    View view;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; late HTTP callbacks depend on textXitong and textXuexiao being
        // null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_msg, container, false);
        context = (HomeActivity) getActivity();
        listview = (AutoLoadListView) view.findViewById(R.id.listview);
        headbar_title = (TextView) view.findViewById(R.id.headbar_title);
        sr_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_refresh);
        // Inflated with a null parent, so the header root carries no layout params. The
        // AbsListView params set next give it full width and wrapped height, the kind of params a
        // ListView child needs.
        headerLayout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.fragment_msg_head, null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(layoutParams);
        // Added before initView calls setAdapter, since older ListView versions reject a header
        // added after an adapter is set. From here on, list positions count the header as position
        // 0.
        listview.addHeaderView(headerLayout);
        ButterKnife.bind(this, view);
        // Hidden only after bind, because the field is null until then.
        headbar_left_btn_container.setVisibility(View.GONE);
        // Registration is paired with the unregister in onDestroy; a view made again for the same
        // fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The views must be bound before initView, which reads the bound rows straight away.
        initView();
        return view;
    }


    /**
     * Reached through the click listeners the ViewBinder installs on the two header rows. The
     * "type" extra is 1 for rl_xitong and 2 for rl_xuexiao; any other id does nothing.
     */
    @OnClick({R.id.rl_xitong, R.id.rl_xuexiao})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_xitong:
                intent.putExtra("type", 1);
                NoticeListActivity.start(context, intent);
                break;
            case R.id.rl_xuexiao:
                intent.putExtra("type", 2);
                NoticeListActivity.start(context, intent);
                break;
            default:

                break;
        }
    }

    private void initView() {
        // The user type defaults to "college" when unset. "org" hides the second notice row, and
        // any other value leaves that row as the layout declares it.
        String curUserType = (String) Preferences.getParam("cur_user_type", "college");
        switch (curUserType) {
            case "college":
                rlXuexiao.setVisibility(View.VISIBLE);
                break;
            case "org":
                rlXuexiao.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        avatarXitong.setImageResource(R.drawable.icon_xttz);
        nameXitong.setText(R.string.xttz);

        avatarXuexiao.setImageResource(R.drawable.icon_xxtz);
        nameXuexiao.setText(R.string.xxtz);
        headbar_title.setText(R.string.title_xiaoxi);
        adapter = new MsgListAdapter(context, conversationList);

        listview.setAdapter(adapter);
        // The same preference selects the current user. A null result counts as not logged in: the
        // second notice request is skipped, and pull-to-refresh shows a toast instead of
        // reloading.
        iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "college"));
        sr_refresh.setColorSchemeResources(R.color.color_rf_1, R.color.color_rf_2, R.color.color_rf_3, R.color.color_rf_4);
        sr_refresh.setOnRefreshListener(this);
        // The first notice request needs no user and is always sent. The second needs iAdmin's id
        // as teacher_id.
        getXitongNotice();
        if (iAdmin != null) {
            getXuexiaoNotice();
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the list header
                if (position == 0) return;
                try {
                    {
                        if (RongIM.getInstance() != null) {
                            // With a header present, the list wraps MsgListAdapter, and getItem on
                            // that wrapper subtracts the header. Tapping position 1 therefore
                            // yields conversationList.get(0).
                            Conversation conversation = (Conversation) adapterView.getAdapter().getItem(position);
                            if (conversation != null) {
                                // A chat opens only when a Student is found for the target id. A
                                // null student, a null conversation, a missing RongIM instance or
                                // any exception all end in the same failed_to_init_chat toast.
                                Student student = RongIMUtil.getStudentByPhones(conversation.getTargetId(), MsgFragment.this);
                                String phones = conversation.getTargetId();
                                String title = "";
                                StringBuilder info;
                                if (student != null) { //学生信息作为会话标题
                                    info = new StringBuilder();
                                    String gaokaofen = "";
                                    // The score suffix uses gaokaofen when it is positive, else
                                    // yugufen, and is empty when both are 0. Example: gaokaofen 0
                                    // and yugufen 480 give " 480", so the title is the province,
                                    // city and area, a line break, then name, sex, subject and
                                    // "480".
                                    if (student.getGaokaofen() != 0 || student.getYugufen() != 0) {
                                        gaokaofen = " " + (student.getGaokaofen() > 0 ? student.getGaokaofen() : student.getYugufen());
                                    }
                                    info.append(student.getProvince_name()).append(" ").append(student.getCity_name()).append(" ").append(student.getArea_name()).append("\n");
                                    info.append(student.getName()).append(" ").append(student.getSex()).append(" ").append(student.getSubject()).append(gaokaofen);
                                    title = info.toString();
                                    RongIM.getInstance().startPrivateChat(context, conversation.getTargetId(), title);
                                } else {
                                    QToast.toast(context, R.string.failed_to_init_chat);
                                }


                            } else {
                                QToast.toast(context, R.string.failed_to_init_chat);
                            }
                        } else {
                            QToast.toast(context, R.string.failed_to_init_chat);
                        }
                    }
                } catch (Exception e) {
                    QToast.toast(context, R.string.failed_to_init_chat);
                }
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the list header
                if (position == 0) return false;
                // Returning true consumes the long press, so no item click follows. Without a
                // RongIM instance the press is still consumed, but no dialog opens.
                if (RongIM.getInstance() != null) {
                    Conversation conversation = (Conversation) adapterView.getAdapter().getItem(position);
                    showDelDialog(conversation);
                }
                return true;
            }
        });
    }

    /**
     * Stores tab under the "tab" argument; arguments survive the system recreating the fragment.
     */
    public static MsgFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);

        MsgFragment msgFragment = new MsgFragment();
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    @Override
    public void onRefresh() {
        // Clears App.msgShow and starts the spinner before the login check, so the check has to
        // stop the spinner again on its early return.
        App.msgShow = false;
        sr_refresh.setRefreshing(true);
        if (iAdmin == null) {
            QToast.toast(context, getString(R.string.you_are_not_login));
            sr_refresh.setRefreshing(false);
            return;
        }
        refreshData();
    }


    /**
     * Every reload of the conversation list goes through here.
     */
    public void refreshData() {
        getConversationListIM();
    }

    /**
     * The current user, resolved in initView; it stays null when no user is found for the stored
     * type.
     */
    private IAdmin iAdmin;

    /**
     * 获取会话列表
     */
    public void getConversationListIM() {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            // getConversationList returns the list directly, so the reload runs on the calling
            // thread and the adapter is notified before this method returns.
            List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList();
            // Cleared before refilling, so a null or empty result leaves the list empty rather
            // than showing stale conversations.
            conversationList.clear();
            if (conversations != null && conversations.size() > 0) {
                conversationList.addAll(conversations);
            } else {
                if (sr_refresh.isRefreshing()) {

                }
            }
            adapter.notifyDataSetChanged();
        }
        // The spinner stops whether or not the IM client is available.
        sr_refresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; nothing in the fragment reacts to them.
        AppLoggerUtils.e(requestCode + " " + resultCode + "  " + data);
    }

    /**
     * 消息页面接收消息
     *
     * @param even 消息事件
     */
    public void onEventMainThread(MsgEven even) {
        AppLoggerUtils.e("刷新消息列表");
        // Type -1 empties the list without asking the IM client; any other type reloads from the
        // client.
        if (even.getType() == -1) {
            conversationList.clear();
            conversationList.addAll(new ArrayList<Conversation>());
            adapter.notifyDataSetChanged();
        } else {
            refreshData();
        }
    }

    /**
     * 删除会话列表中的选项
     *
     * @param item item
     */
    public void showDelDialog(final Conversation item) {
        final String info = getString(R.string.sure_del_conversation);
        // The dialog closes on a touch outside it as well as on either button.
        final DialogTwoBtn dialog = new DialogTwoBtn(context, R.style.MyDialogStyleTop2);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.message.setText(info);
        TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
        rightBtn.setText(R.string.sure);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only PRIVATE and SYSTEM conversations are removed, each under its own type and
                // target id. For any other type the confirm button just closes the dialog.
                if (item.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, item.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            QToast.toast(context, "😊 删除成功");
                            // A successful removal reloads the list so the deleted row disappears;
                            // on error the list is left unchanged.
                            refreshData();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            QToast.toast(context, "😟 删除失败");
                        }
                    });
                } else if (item.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, item.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            QToast.toast(context, "😊 删除成功");
                            refreshData();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            QToast.toast(context, "😟 删除失败");
                        }
                    });
                }
            }
        });
        TextView leftBtn = (TextView) dialog.findViewById(R.id.left_btn);
        leftBtn.setText(R.string.cancel);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取消息
     */
    public void getXitongNotice() {
        Map<String, String> params = new HashMap<>();
        // Sent with an empty parameter map; the callback updates only the first header row.
        HttpManager.postAsyn(Api.base_newnotic, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.e(request.toString());
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.e(response.toString());
                // 界面已销毁（视图已解绑）时不再显示
                if (textXitong == null) return;
                // The response is handled only when CODE is nonzero. In that case this row's badge
                // is hidden, and the text shows the title of the first notice in data, or "暂无消息"
                // when that list is null or empty.
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() != 0) {
                    List<Notice> temp = FastOk.getList(apiModel.getData().toString(), Notice.class);
                    msgCountXitong.setVisibility(View.GONE);
                    if (temp != null && temp.size() > 0) {
                        textXitong.setText(temp.get(0).getTitle());
                    } else {
                        textXitong.setText("暂无消息");
                    }
                }
            }
        }, params);
    }

    /**
     * 获取消息
     */
    public void getXuexiaoNotice() {

        Map<String, String> params = new HashMap<>();
        // teacher_id is the current user's id as text. The caller must make sure iAdmin is
        // non-null, as initView does.
        params.put("teacher_id", "" + iAdmin.getId());
        HttpManager.postAsyn(Api.school_newnotic, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.e(request.toString());
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.e(response.toString());
                // Same guard as the first request: a null field means the view has been unbound.
                if (textXuexiao == null) return;
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() != 0) {
                    List<Notice> temp = FastOk.getList(apiModel.getData().toString(), Notice.class);
                    // The badge shows total as text, for example total 3 gives "3"; a total of 0
                    // or less hides it.
                    if (apiModel.getTotal() > 0) {
                        msgCountXuexiao.setVisibility(View.VISIBLE);
                        msgCountXuexiao.setText(String.valueOf(apiModel.getTotal()));
                    } else {
                        msgCountXuexiao.setVisibility(View.GONE);
                    }
                    if (temp != null && temp.size() > 0) {
                        textXuexiao.setText(temp.get(0).getTitle());
                    } else {
                        textXuexiao.setText("暂无消息");
                    }
                }
            }
        }, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLoggerUtils.e("onDestory");
        // Unregistering here rather than in onDestroyView means events are still delivered between
        // the two calls, and they then work on the retained list and adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        AppLoggerUtils.e("onResume");
        // refreshData stops the spinner again before it returns. Unlike onRefresh, this path skips
        // the login check.
        sr_refresh.setRefreshing(true);
        refreshData();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refresh() {
        // External refresh requests take the same path as a pull, including the login check.
        onRefresh();
    }
}
