/*
 * Shows a paged list of chat records between the logged-in teacher and one student, whose phone
 * arrives as the "stuphone" intent extra. onCreate binds the views, wires the list and refresh
 * layout, and requests an automatic refresh. A pull-down refresh calls refreshData with page reset
 * to 1, while reaching the list bottom calls it one second later for the next page. Both paths
 * share list, page and isUpRefresh: each response either replaces or appends rows and advances
 * page. showEmptyView then chooses between the empty layout and the list footer state.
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
import com.melvozo.teacher.main.teacher.adapter.AnswerListAdapter;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.ChatRecord;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答疑列表界面
 */
public class AnswerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.headbar_title)
    TextView headbar_title;

    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;

    @Bind(R.id.sr_refresh)
    AutoSwipeRefreshLayout sr_refresh;

    @Bind(R.id.listview)
    AutoLoadListView listview;

    @Bind(R.id.emptyLayout)
    View emptyLayout;   //空布局

    /**
     * Holds this activity, set in onCreate.
     */
    AnswerListActivity context;

    AnswerListAdapter adapter;

    private IAdmin iAdmin;          //当前登陆用户

    private String stuphone;

    /**
     * The adapter is built on this same list object, so clearing or adding here followed by
     * notifyDataSetChanged updates the rows; the reference is never replaced.
     */
    List<ChatRecord> list=new ArrayList<>();

    private int page =1;     //页码
    /**
     * True makes the next request restart at page 1 and replace the rows; false appends the
     * response to the rows already shown.
     */
    private boolean isUpRefresh = true; //是否为下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_list);
        context=this;
        ButterKnife.bind(this);
        initView();
        // Read before autoRefresh so the first request carries it; a missing extra leaves stuphone
        // null, and that null goes into the request map.
        stuphone=getIntent().getStringExtra("stuphone");
        sr_refresh.autoRefresh();
    }

    private void initView() {
        sr_refresh.setOnRefreshListener(this);
        headbar_title.setText(R.string.title_answer);
        headbar_title.setVisibility(View.VISIBLE);
        adapter=new AnswerListAdapter(this,list);
        listview.setAdapter(adapter);
        listview.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Switch to append mode before scheduling, so the delayed response adds to the
                // list instead of clearing it.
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
        switch (view.getId()) {
            case R.id.headbar_left_btn_container:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down puts the screen back in replace mode; refreshData then resets page to 1.
        isUpRefresh=true;
        refreshData();
    }

    /**
     * 数据刷新
     */
    public void refreshData() {
        // The current user is looked up again on every request, using the stored user type or
        // "cur_user_type_college" when none is stored; with no user, teaphone is sent as an empty
        // string.
        iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type",
                "cur_user_type_college"));
        // Example: after two loaded pages page is 3, and a pull-down sets it back to 1 before
        // building the request.
        if (isUpRefresh) page = 1;
        Map<String, String> params = new HashMap<String, String>();
        params.put("teaphone",  iAdmin == null ? "" : "" + iAdmin.getPhone());
        params.put("stuphone", stuphone);
        params.put("page", "" + page);
        AppLoggerUtils.e(FastOk.string(params));
        HttpManager.postAsyn(Api.student_chatlist, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Stops the spinner; the error tip appears only when no rows are loaded, otherwise
                // the current rows stay on screen.
                sr_refresh.setRefreshing(false);
                showEmptyView(R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String json) {
                sr_refresh.setRefreshing(false);
                AppLoggerUtils.e(json.toString());
                ApiModel apiModel = FastOk.get(json.toString(), ApiModel.class);
                // When data is null, list and page stay unchanged, but the empty/footer check
                // below still runs.
                if (apiModel.getData() != null) {
                    total = apiModel.getTotal();
                    List<ChatRecord> temp = FastOk.getList(apiModel.getData().toString(), ChatRecord.class);
                    if (isUpRefresh) {
                        list.clear();
                    }
                    // Page advances even when the response has no rows. Example: a page 2 request
                    // that returns rows leaves page at 3 for the next load.
                    page++;
                    // An empty page marks the footer as the end; otherwise the footer goes back to
                    // Idle and the rows are appended.
                    if (FastOk.isEmpty(temp)) {
                        listview.setState(LoadingFooter.State.TheEnd);
                    } else {
                        listview.setState(LoadingFooter.State.Idle);
                        list.addAll(temp);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after every successful response, so an empty list shows the no-record tip
                // and a non-empty one is checked against total.
                showEmptyView(R.string.now_have_no_record);
            }
        }, params);
    }

    /**
     * tipResId is a string resource shown only when the list is empty. Otherwise the footer shows
     * the end once the rows reach total. Example: total 25 and 25 rows loaded gives TheEnd.
     */
    public void showEmptyView(int tipResId) {
        if (FastOk.isEmpty(list)) {
            emptyLayout.setVisibility(View.VISIBLE);
            listview.setState(LoadingFooter.State.TheEndEmpty);
            TextView tvTip = (TextView) emptyLayout.findViewById(R.id.tv_tip);
            tvTip.setText(tipResId);
        } else {
            emptyLayout.setVisibility(View.GONE);
            // Counts above total also end the list, e.g. 26 rows with total 25.
            if (list.size() >= total) {
                listview.setState(LoadingFooter.State.TheEnd);
            }
        }
    }

    /**
     * Copies all extras from the given intent, so callers pass "stuphone" there to choose the
     * student; null extras start the screen with none.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, AnswerListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

}
