/*
 * Shows a paged list of notices for the current teacher. The intent's type picks one of two
 * endpoints and the header title. refreshData posts the page number and teacher id and, on a
 * successful reply, clears or appends to the list shared with NoticeAdapter; showEmptyView then
 * chooses between the empty tip and a footer state. Pull-to-refresh sets isUpRefresh so paging
 * restarts at 1, while reaching the list's end clears it and loads the next page after a
 * one-second delay. page, isUpRefresh and list are shared by both paths.
 */
package com.melvozo.teacher.main.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.AutoSwipeRefreshLayout;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.listview.LoadingFooter;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.adapter.NoticeAdapter;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Notice;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    NoticeListActivity context;
    @Bind(R.id.emptyLayout)
    View emptyLayout;
    @Bind(R.id.sr_refresh)
    AutoSwipeRefreshLayout sr_refresh;
    @Bind(R.id.listview)
    AutoLoadListView listview;
    NoticeAdapter adpter;
    /**
     * Backing list handed to NoticeAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    List<Notice> list=new ArrayList<>();

    @Bind(R.id.headbar_title)
    TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;

    int type;
    private IAdmin iAdmin;

    String apiUrl;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        context = this;
        ButterKnife.bind(this);
        // A missing extra counts as 1. Type 1 selects list_notice_sys and type 2 selects
        // list_notice_sch; any other value leaves apiUrl null.
        type=getIntent().getIntExtra("type",1);
        // Reads the stored user type, falling back to cur_user_type_college, and fetches the
        // matching current user, whose id is sent with every page request.
        iAdmin= UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
        if(type==1){
            apiUrl= Api.list_notice_sys;
        }else if(type==2){
            apiUrl= Api.list_notice_sch;
        }
        initView();
        // Placed after initView so the refresh listener, adapter and bound views are ready before
        // the first load.
        sr_refresh.autoRefresh();
    }

    private void initView() {
        sr_refresh.setOnRefreshListener(this);
        // Only type 1 gets the xttz title; every other type, including 2, gets xxtz.
        title=(type==1?getString(R.string.xttz):getString(R.string.xxtz));
        headbar_title.setText(title);
        adpter = new NoticeAdapter(context,list,type);
        listview.setAdapter(adpter);
        listview.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Marks this load as an append, so refreshData keeps the current page number and
                // the existing rows.
                isUpRefresh = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
            }
            @Override
            public void onFooterClick() {
            }
        });
    }

    @OnClick({R.id.headbar_left_btn_container})
    public void modeSwitch(View view) {
        switch (view.getId()){
            case R.id.headbar_left_btn_container:
                onFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        isUpRefresh = true;
        refreshData();
    }

    /**
     * Next page to request. A pull refresh resets it to 1, and each successful reply advances it.
     * After pages 1 and 2 have loaded it holds 3; a pull refresh then asks for page 1 again and
     * leaves it at 2.
     */
    int page=1;
    boolean isUpRefresh=true;

    public void refreshData() {
        // The list is not cleared here but only once the reply arrives, so old rows stay on screen
        // while the request is in flight.
        if(isUpRefresh){
            page=1;
        }
        Map<String,String> params=new HashMap<>();
        params.put("page",""+page);
        params.put("teacher_id",""+iAdmin.getId());
        AppLoggerUtils.e(apiUrl+"?"+FastOk.string(params));
        HttpManager.postAsyn(apiUrl, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request,IOException e) {
                sr_refresh.setRefreshing(false);
                showEmptyView(R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                sr_refresh.setRefreshing(false);
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel= FastOk.get(response.toString(),ApiModel.class);
                // A CODE of 0 is handled as a failure and only the server message is shown; every
                // other code is handled as success.
                if(apiModel.getCODE()==0){
                    QToast.toast(context,apiModel.getMsg());
                }else{
                    // Kept so showEmptyView can tell when every record has been loaded.
                    total=apiModel.getTotal();
                    List<Notice> temp= FastOk.getList(apiModel.getData().toString(),Notice.class);
                    if(isUpRefresh)list.clear();
                    // page advances even when the reply is empty, so a later append asks for the
                    // page after it.
                    page++;
                    // An empty page sets the footer to TheEnd; otherwise the footer returns to
                    // Idle so scrolling can load more.
                    if(FastOk.isEmpty(temp)){
                        listview.setState(LoadingFooter.State.TheEnd);
                    }else{
                        listview.setState(LoadingFooter.State.Idle);
                        list.addAll(temp);
                    }
                    adpter.notifyDataSetChanged();
                    // Called on every success, but the no-record tip appears only if the list is
                    // still empty.
                    showEmptyView(R.string.now_have_no_record);

                }
            }
        }, params);
    }

    /**
     * Used by both callbacks, each with its own tip. With no rows it shows the empty layout with
     * the tip and sets the footer to TheEndEmpty. With rows it hides the layout and sets TheEnd
     * once the list holds at least total items, for example 25 rows against a total of 25;
     * otherwise it keeps the footer state set earlier.
     */
    public void showEmptyView(int tipResId) {
        if (FastOk.isEmpty(list)) {
            emptyLayout.setVisibility(View.VISIBLE);
            listview.setState(LoadingFooter.State.TheEndEmpty);
            //空数据 提示 语
            TextView tvTip=(TextView)emptyLayout.findViewById(R.id.tv_tip);
            tvTip.setText(tipResId);
        } else {
            emptyLayout.setVisibility(View.GONE);
            if (list.size()>=total) {
                listview.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    /**
     * Starts this screen from any Context. The extras of the given intent, such as type, are
     * copied onto the new one; null adds none.
     */
    public static void start(Context context,Intent extras){
        Intent intent = new Intent(context, NoticeListActivity.class);
        if(extras!=null){
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

}
