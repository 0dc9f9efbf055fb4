/*
 * Shows a pull-to-refresh list of notices whose source depends on the "type" extra: "1" loads
 * system notices and "2" loads pushed messages. owned sets the title, the endpoint and the list
 * layout. reqData fetches one page from that endpoint and hands the items and total to the base
 * class through updateStatus. Each row opens its notice in WebViewActivity. Rows of any type other
 * than "1" can be swiped to reveal a delete action; for college users, this deletes the notice on
 * the server and reloads page 1.
 */
package com.melvozo.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.extend.util.JsonUtils;
import com.extend.view.recycler.QuickAdapter;
import com.extend.view.recycler.ViewHolder;
import com.extend.view.recycler.decoration.SimpleDec;
import com.extend.view.swipe.SwipeMenuLayout;
import com.melvozo.teacher.R;
import com.melvozo.teacher.api.ApiClient;
import com.melvozo.teacher.common.HttpCallback;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.util.UserSession;
import com.melvozo.teacher.util.ToastUtils;
import com.melvozo.teacher.util.TimeFormatter;
import com.melvozo.teacher.ui.basics.BasePullRefreshActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.ui.model.MessageModel;
import com.melvozo.teacher.util.ResultUtils;

import java.util.List;

public class NoticeViewActivity extends BasePullRefreshActivity<MessageModel> {

    private RecyclerView recyclerView = null;
    private LinearLayoutManager layoutManager = null;
    private QuickAdapter<MessageModel> adapter = null;

    /**
     * Endpoint chosen in owned. It stays null for any type other than "1" or "2".
     */
    private String url;
    private String type;


    @Override
    protected void owned() {
        // A switch on a String throws NullPointerException when the "type" extra is absent, so
        // callers must always pass it.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "1":
                setTitle("系统通知");
                url = Api.list_notice_teacher;
                break;
            case "2":
                setTitle("推送消息");
                url = Api.list_notice_sch;
                break;
            // Unknown types get a generic title but no url, so reqData then passes a null
            // endpoint.
            default:
                setTitle("消息");
                break;
        }
        recyclerView = getRecyclerView().getRecyclerView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a divider in rc_divider_color, with its size taken from dp_9.
        recyclerView.addItemDecoration(new SimpleDec(getActivity(), R.color.rc_divider_color, R.dimen.dp_9));
        adapter = getAdapter();

    }

    @Override
    protected QuickAdapter<MessageModel> initAdapter() {
        return new QuickAdapter<MessageModel>(R.layout.layout_notice_item_view) {

            @Override
            protected void convert(ViewHolder holder, int pos) {

                final MessageModel mModel = getAdapter().getItem(pos);
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.swipeMenuLayout);
                // Rows of type "1" cannot be swiped, so the delete menu is reachable only in the
                // other lists. Both flags are set on every bind because holders are reused for
                // other positions.
                if("1".equals(type)){
                    swipeMenuLayout.setSwipeEnable(false);
                    swipeMenuLayout.setMenuEnabled(false);
                }else{
                    swipeMenuLayout.setSwipeEnable(true);
                    swipeMenuLayout.setMenuEnabled(true);
                }
                ((TextView) holder.getView(R.id.notice_name)).setText(mModel.getTitle());
                ((TextView) holder.getView(R.id.notice_time)).setText(TimeFormatter.format(String.valueOf(mModel.getCreate_time())));
                holder.setOnClickListener(R.id.relative2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        // The same "type" value is forwarded, so WebViewActivity gets both the
                        // list the notice came from and its id as "summary_id".
                        intent.putExtra("type", type);
                        intent.putExtra("summary_id", String.valueOf(mModel.getId()));
                        startActivity(intent);

                    }
                });
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete request goes to the server only for users of type "college".
                        // For anyone else, the tap does nothing.
                        if("college".equals(UserSession.getUserType())){
                            deleteItem(String.valueOf(mModel.getId()), UserSession.getUserId());
                        }
                    }
                });
            }


        };
    }

    private void deleteItem(String summaryId,String userId){
        ApiClient.deleteNotice(summaryId, userId, new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String json) {
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                // After a successful delete (CODE 1), page 1 is requested again so the list
                // reflects the removal.
                if(apiModel.getCODE()==1)
                {
                    reqData(1);
                }

            }

            @Override
            public void onFailure(String json) {
                ToastUtils.show(getActivity(), "网络异常！");
            }
        });
    }

    @Override
    protected void reqData(int pno)
    {
        // The page number is sent as a string. On CODE 1, the parsed items and the server's total
        // go to updateStatus; other codes are dropped with no message.
        ApiClient.getNotices(url, String.valueOf(pno), new HttpCallback(getActivity()) {
            @Override
            public void onSuccess(String json) {
                ApiModel apiModel = JsonUtils.fromJson(json, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    List<MessageModel> models = ResultUtils.parseList(json, MessageModel.class);
                    updateStatus(models, apiModel.getTotal());
                }

            }

            @Override
            public void onFailure(String json) {
                ToastUtils.show(getActivity(), "网络异常！");
            }
        });
    }

    @Override
    protected View initEmptyView(Context context, @NonNull ViewGroup parent) {
        // With a non-null parent, View.inflate attaches the layout and returns the parent itself,
        // so text1 is looked up from the parent.
        View view = View.inflate(context, R.layout.empty_com, parent);

        TextView textView = view.findViewById(R.id.text1);
        textView.setText("没有找到您的通知消息");

        return view;
    }
}
