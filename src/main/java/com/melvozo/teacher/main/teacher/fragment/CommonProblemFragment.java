/*
 * Shows the common questions for the current user's school, with pull-to-refresh, paging on scroll
 * and a title search shown in a drop-down window. The list and the search post to the same
 * question-list endpoint with school_id and a page number. Each keeps its own page counter,
 * pageIndex or winIndex, and a failed next-page request steps that counter back. The inflated view
 * is cached, so binding, the adapter and the listeners are set up only on the first onCreateView.
 * The user lookup, the search window and a refreshed first page are redone on every call. Picking
 * a question in the list or the window opens the detail activity for it.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.ui.AutoSwipeRefreshLayout;
import com.melvozo.teacher.common.ui.QuestionKeywordWindow;
import com.melvozo.teacher.common.ui.edittext.ClearEditText;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.listview.LoadingFooter;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.quickadapter.BaseAdapterHelper;
import com.melvozo.teacher.common.util.quickadapter.QuickAdapter;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.activity.CommonProblemDetailActivity;
import com.melvozo.teacher.main.teacher.model.CollegeQuestion;
import com.melvozo.teacher.main.teacher.model.User;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TextWatcher so that edits in the search box can start title searches.
 */
public class CommonProblemFragment extends Fragment implements TextWatcher {


    @Bind(R.id.com_problem_refreshlayout)
    AutoSwipeRefreshLayout refreshLayout;//下拉刷新控件
    @Bind(R.id.com_problem_listview)
    AutoLoadListView listView;  // listview控件
    @Bind(R.id.common_problem_title)
    ClearEditText editText;  // 搜索框
    @Bind(R.id.common_problem_hint)
    TextView hintView;
    @Bind(R.id.emptyLayout)
    RelativeLayout emptyView;
    /**
     * Holds the loaded list rows; a refresh clears it and a next page appends to it.
     */
    private QuickAdapter<CollegeQuestion> adapter = null;
    private int pageIndex = 1;// 问题列表页码
    /**
     * Kept apart from pageIndex so that paging through search results does not shift the main
     * list's paging.
     */
    private int winIndex = 1;  //搜索框页码
    /**
     * Read from the local database; while it is null, loadProblem sends no request.
     */
    private User user = null;
    private QuestionKeywordWindow questionWindow = null;
    /**
     * Cached root view; once set, later onCreateView calls return it instead of inflating again.
     */
    private View view = null;


    /**
     * Stores the tab number under the "tab" key of the fragment's arguments.
     */
    public static CommonProblemFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        CommonProblemFragment fragment = new CommonProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_common_problem, container, false);

            // Binding has to come first, because the setup below uses the bound fields.
            ButterKnife.bind(this, view);

            adapter = new QuickAdapter<CollegeQuestion>(getActivity(), R.layout.fragment_common_problem_item) {

                @Override
                protected void convert(BaseAdapterHelper helper, CollegeQuestion item, final int position) {
                    // Numbers rows from 1, so position 0 shows "1".
                    helper.<TextView>getView(R.id.common_problem_num).setText((position + 1) + "");
                    helper.<TextView>getView(R.id.common_problem_question).setText(item.getTitle());
                }
            };
            // The list shows the empty layout while the adapter has no rows.
            listView.setEmptyView(emptyView);
            listView.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                @Override
                public void onFooterClick() {

                }

                @Override
                public void onLoadNext() {
                    //底部加载监听
                    refreshLayout.setRefreshing(false);
                    // Asks for the page after pageIndex, for example page 3 after pages 1 and 2
                    // are loaded.
                    loadProblem(false);
                }
            });

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(true);
                    loadProblem(true);
                }
            });
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toDetail(adapter.getItem(position));
                }
            });
            editText.addTextChangedListener(this);
        }

        // A new window is built on each onCreateView, so results held by an earlier window are not
        // reused.
        questionWindow = new QuestionKeywordWindow(getActivity(), onSelectListener);
        //获取当前用户信息
        user = LiteOrmUtil.getCurUser();
        //联网读取常见问题
        loadProblem(true);
        return view;
    }

    private void toDetail(CollegeQuestion collegeQuestion) {
        Intent intent = new Intent(getActivity(), CommonProblemDetailActivity.class);
        intent.putExtra(CollegeQuestion.TAG, collegeQuestion);
        startActivity(intent);
    }

    /**
     * A refresh resets to page 1; otherwise the page counter is advanced before the request is
     * sent, and stepped back if the request fails.
     */
    private void loadProblem(final boolean isRefresh) {
        // Example: after a refresh, two next-page loads request pages 2 and 3. If the second
        // fails, pageIndex drops back to 2, so the next attempt asks for page 3 again.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        Map<String, String> params = new HashMap<>();
        // Without a stored user no request is made.
        if (user != null) {
            params.put("school_id", String.valueOf(user.getS_g_id()));
            params.put("page", String.valueOf(pageIndex));
            // The list asks for pages of 10 rows.
            params.put("rows", "10");

            HttpManager.postAsyn(Api.STU_QUESTIONLIST, new HttpManager.StringCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    if (!isRefresh)
                        pageIndex--;
                    // The indicator is stopped on failure too, so a pull-refresh does not keep
                    // spinning.
                    refreshLayout.setRefreshing(false);
                    QToast.toast(getActivity(), "加载失败，请检查网络");
                }

                @Override
                public void onResponse(String response) {
                    refreshLayout.setRefreshing(false);
                    ApiModel model = FastOk.get(response, ApiModel.class);
                    // CODE 1 means success; any other code shows the server's message and leaves
                    // the list unchanged.
                    if (model.getCODE() == 1) { // 成功
                        // Clearing only when the response arrives keeps the old rows visible while
                        // a refresh is in flight.
                        if (isRefresh)
                            adapter.clear();
                        List<CollegeQuestion> data = FastOk.getList(model.getData().toString(), CollegeQuestion.class);
                        adapter.addAll(data);
                        // More pages are offered only if this page brought rows and the adapter
                        // still holds fewer than the server's total. For example, total 25 with 20
                        // rows loaded gives Idle; with 25 loaded, or after an empty page, the
                        // footer shows TheEnd.
                        if (data.size() != 0 && adapter.getData().size() < model.getTotal()) {
                            listView.setState(LoadingFooter.State.Idle);
                        } else
                            listView.setState(LoadingFooter.State.TheEnd);
                    } else {
                        QToast.toast(getActivity(), model.getMsg());
                    }
                }
            }, params);

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views; the cached view field itself is kept for the next
        // onCreateView.
        ButterKnife.unbind(view);
        super.onDestroyView();
    }

    /**
     * Searches questions by title for the drop-down window. It loads the user lazily and gives up
     * silently when there is none. No rows parameter is sent, so the server picks the page size.
     * A next page that is not loaded (no user, or a failed request) steps the page counter back.
     */
    private void getPorblemByTitle(final boolean isRefresh, final String title) {
        if (isRefresh) {
            winIndex = 1;
        } else {
            winIndex++;
        }

        Map<String, String> params = new HashMap<>();
        if (user == null)
            user = LiteOrmUtil.getCurUser();
        if (user == null) {
            if (!isRefresh)
                winIndex--;
            return;
        }
        params.put("school_id", String.valueOf(user.getS_g_id()));
        // The typed text is sent as the title filter.
        params.put("title", title);
        params.put("page", String.valueOf(winIndex));
        HttpManager.postAsyn(Api.STU_QUESTIONLIST, new HttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                if (!isRefresh)
                    winIndex--;
                // Like the list loader, it stops the refresh indicator and reports the failure
                // with a toast.
                refreshLayout.setRefreshing(false);
                QToast.toast(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.setRefreshing(false);
                ApiModel model = FastOk.get(response, ApiModel.class);
                if (model.getCODE() == 1) { // 成功
                    // A new search empties the window first; a load-more appends to the rows
                    // already shown for the keyword.
                    if (isRefresh)
                        questionWindow.clear();
                    List<CollegeQuestion> datas = FastOk.getList(model.getData().toString(), CollegeQuestion.class);
                    // The window receives the keyword and the server total along with the rows;
                    // its onLoadMore callback later hands a keyword back to fetch the next page.
                    questionWindow.addAll(datas, title, model.getTotal());
                    // The window is shown under the hint view after each successful page.
                    questionWindow.showAsDropDown(hintView);
                } else {
                    QToast.toast(getActivity(), model.getMsg());
                }
            }
        }, params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-empty edit starts a new search from page 1, so typing "abc" one letter at a
        // time sends three requests. Clearing the box sends none and leaves the window as it is.
        if (s.length() != 0) {
            getPorblemByTitle(true, s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Window callbacks: picking a question opens its detail screen, and a load-more request
     * continues the search at the next winIndex page.
     */
    QuestionKeywordWindow.onSelectListener onSelectListener = new QuestionKeywordWindow.onSelectListener() {

        @Override
        public void onSelect(CollegeQuestion data) {
            toDetail(data);
        }

        @Override
        public void onLoadMore(String keyword) {
            getPorblemByTitle(false, keyword);
        }

    };
}
