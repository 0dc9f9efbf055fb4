/*
 * Shows a paged list of students fetched from Api.student_chatstudents for the current teacher's
 * phone. A pull-down refresh calls onRefresh, which resets to page 1 so the next response replaces
 * the list. Each response advances page and appends or replaces rows in the list shared with the
 * adapter. showEmptyView then chooses between the empty layout and the list footer state, by
 * comparing the rows held with the server's total.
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
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.BaseActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.adapter.AnswerCountListAdapter;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Student;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答疑统计
 */

public class AnswerCountListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private IAdmin iAdmin;
    @Bind(R.id.headbar_title)TextView headbar_title;
    @Bind(R.id.headbar_left_btn_container)View headbar_left_btn_container;
    @Bind(R.id.sr_refresh)AutoSwipeRefreshLayout sr_refresh;
    @Bind(R.id.listview)AutoLoadListView listview;
    @Bind(R.id.emptyLayout) View emptyLayout;
    AnswerCountListAdapter adapter;
    /**
     * Alias of this activity.
     */
    AnswerCountListActivity context;
    /**
     * Shared with the adapter by reference. It is mutated in place and followed by
     * notifyDataSetChanged.
     */
    List<Student> list=new ArrayList<Student>();
    /**
     * Next page to request. It starts at 1 and grows after each response that carries data.
     */
    private int page=1;
    /**
     * When true, the next response clears the list before adding rows.
     */
    private boolean isUpRefresh=true;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answercount_list);
        context=this;
        ButterKnife.bind(this);
        initView();
        sr_refresh.autoRefresh();  //刷新
    }
    private void initView(){
        sr_refresh.setOnRefreshListener(this);
        String title=getIntent().getStringExtra("title");
        headbar_title.setText(title);
        headbar_title.setVisibility(View.VISIBLE);
        adapter = new AnswerCountListAdapter(this, list);
        listview.setAdapter(adapter);
    }
    @OnClick({ R.id.headbar_left_btn_container })
    public void modeSwitch(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
        }
    }
    @Override
    public void onRefresh() {
        isUpRefresh=true;
        refreshData();
    }
    /*
    刷新数据
     */
    public void refreshData() {
        // The user is read again on each request. With no user, an empty teaphone is sent.
        iAdmin = UserManager.getCurUser(
                (String) Preferences.getParam("cur_user_type", "cur_user_type_college"));

        if (isUpRefresh) {
            // Reset only for a refresh from the top; otherwise the stored next page is used.
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("teaphone", iAdmin==null?"":""+iAdmin.getPhone());
        params.put("page", "" + page);
        AppLoggerUtils.e(FastOk.string(params));
        HttpManager.postAsyn(Api.student_chatstudents, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The spinner stops on both the failure and the success path.
                sr_refresh.setRefreshing(false);
                // The error tip appears only when no rows are held. Otherwise the rows stay and
                // only the footer is updated.
                showEmptyView(R.string.net_error_or_service_exception);
            }
            @Override
            public void onResponse(String response) {
                sr_refresh.setRefreshing(false);
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // With null data, the list and page are left as they were, and only showEmptyView
                // runs.
                if (apiModel.getData() != null) {
                    List<Student> temp = FastOk.getList(apiModel.getData().toString(),
                            Student.class);
                    // total is replaced on each response and read by showEmptyView.
                    total=apiModel.getTotal();
                    if (AnswerCountListActivity.this.isUpRefresh) {
                        list.clear();
                    }
                    // Advances even when the page came back empty. Example: a refresh requests
                    // page 1 and gets 20 rows, so page becomes 2.
                    page=page+1;
                    //没有数据的时候
                    if (FastOk.isEmpty(temp)) {
                        // An empty page sets the footer to TheEnd and adds nothing.
                        listview.setState(LoadingFooter.State.TheEnd);
                    }else {
                        listview.setState(LoadingFooter.State.Idle);
                        list.addAll(temp);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after every response, whether or not data was present.
                showEmptyView(R.string.now_have_no_record);   //空的View
            }
        }, params);

    }
    public void showEmptyView(int tipResId){ //没有数据的时候才会显示
        // An empty list shows the tip and sets the footer to TheEndEmpty. A non-empty list hides
        // the empty layout and sets TheEnd once the rows reach total, overriding the Idle set in
        // onResponse. Example: with total 45, pages of 20, 20 and 5 rows give 45 rows, so the
        // footer becomes TheEnd.
        if(FastOk.isEmpty(list)){
            emptyLayout.setVisibility(View.VISIBLE);
            // 查询没有数据的时候
            listview.setState(LoadingFooter.State.TheEndEmpty);
            TextView tvTip=(TextView)emptyLayout.findViewById(R.id.tv_tip);
            tvTip.setText(tipResId);
            return;
        }else{
            emptyLayout.setVisibility(View.GONE);
            if (list.size() >= total) {
                listview.setState(LoadingFooter.State.TheEnd);
            }
        }
    }
    /**
     * A null extras argument launches with no extras, and the title extra read in initView is then
     * null.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, AnswerCountListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
