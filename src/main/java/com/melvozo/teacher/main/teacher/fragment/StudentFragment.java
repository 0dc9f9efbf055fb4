/*
 * Shows a paged list of students filtered by a province code and a score range, and lets a non-org
 * user open a private chat with a tapped student. When the view is created it reads a saved
 * province; if there is none, a location client runs, and its callback resolves the province name
 * to a code on the server, saves both to Preferences and starts a refresh. refreshData posts the
 * filters and page number to the student list endpoint. A pull-down resets to page 1 and replaces
 * the list, while the list's load-next callback appends the following page. The header buttons
 * open area and score pickers, and their results update the filters and reload.
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.AutoSwipeRefreshLayout;
import com.melvozo.teacher.common.ui.dialog.DialogUtils;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.listview.LoadingFooter;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.teacher.activity.AreaActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.SetYugufenActivity;
import com.melvozo.teacher.main.teacher.adapter.StudentAdapter;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.City;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Student;
import com.melvozo.teacher.main.teacher.model.User;
import com.squareup.okhttp.Request;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 功能说明：学员动态
 */
public class StudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root view inflated in onCreateView and bound by ButterKnife.
     */
    View view;
    /**
     * Cast from getActivity, so this fragment only works inside HomeActivity; any other host
     * throws ClassCastException in onCreateView.
     */
    HomeActivity context;

    @Bind(R.id.emptyLayout)
    View emptyLayout;
    @Bind(R.id.sr_refresh)
    AutoSwipeRefreshLayout sr_refresh;

    @Bind(R.id.listview)
    AutoLoadListView listview;
    List<ApiModel> list = new ArrayList<>();

    @Bind(R.id.headbar_title)
    TextView headbar_title;

    @Bind(R.id.headbar_left_text)
    TextView headbar_left_text;

    @Bind(R.id.headbar_left_btn_container)
    View headbar_left_btn_container;


    @Bind(R.id.headbar_right_btn)
    View headbar_right_btn;


    /**
     * Backing list shared with the adapter. It is changed in place (clear and addAll) followed by
     * notifyDataSetChanged, so it must not be reassigned or the adapter would keep showing the old
     * list.
     */
    private List<Student> students = new ArrayList<>();
    StudentAdapter adpter;

    // 百度地图
    private LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();
    public DialogUtils mWaitingDialog;
    /**
     * Province name and code used as the list filter; area_code is what the server receives.
     */
    private String area = "";
    private String area_code = "";
    /**
     * Score range from the score picker; an empty value is sent as "0".
     */
    private String min_score = "";
    private String max_score = "";
    /**
     * Next page to request: reset to 1 on a full refresh and incremented after each response that
     * carries data.
     */
    private int page = 1;
    /**
     * Unused.
     */
    private static final int UPDATE_TIME = 5000;
    /**
     * True means the next response replaces the list; false means it is appended as the next page.
     */
    private boolean isUpRefresh = true;
    /**
     * User type from Preferences; for "org" a tap on a student does nothing.
     */
    private String type = null;
    private IAdmin iAdmin;
    private User user = null;
    private Dialog dialog = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the network callbacks check before touching the
        // UI.
        ButterKnife.unbind(this); //解除注解绑定
        // 视图销毁时停止定位（onCreateView 在没有省份时重新开始）
        if (mLocationClient != null)
            mLocationClient.stop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student, container, false);
        context = (HomeActivity) getActivity();
        ButterKnife.bind(this, view);
        user = LiteOrmUtil.getCurUser();
        type = (String) Preferences.getParam("cur_user_type", "college");
        headbar_title.setText(R.string.title_student);
        // Shows the field's current value only until the province check below sets the text again.
        headbar_left_text.setText(area);

        // Created on the UI thread, so the delayed load-next runnable also runs on it.
        final Handler handler = new Handler();

        adpter = new StudentAdapter(context, students, type);

        listview.setAdapter(adpter);
        listview.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Keeps page at its current value so refreshData requests the next page and
                // appends.
                isUpRefresh = false;
                // 延迟加载下一页
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 100);
            }

            @Override
            public void onFooterClick() {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!type.equals("org")) {
                        if (user == null) {
                            user = LiteOrmUtil.getCurUser();
                        }
                        // Users at level 0 get the hint dialog instead of a chat.
                        if (user.getLevel() == 0) {
                            showDialog();
                        } else {
                            Student student = (Student) adpter.getItem(position);
                            if (TextUtils.isEmpty(student.getAccount_id() + ""))
                                QToast.toast(context, R.string.failed_to_init_chat);
                            else if (RongIM.getInstance() != null && student != null) {
                                String fraction = "";
                                // Example: gaokaofen 600 and yugufen 580 give " 600"; gaokaofen 0
                                // and yugufen 580 give " 580"; both 0 leave the suffix empty.
                                if (student.getGaokaofen() != 0 || student.getYugufen() != 0) {
                                    fraction = " " + (student.getGaokaofen() > 0 ? student.getGaokaofen() : student.getYugufen());
                                }
                                // Chat title has two lines: the province, city and area, then the
                                // name, sex, subject and optional score.
                                String title = student.getProvince_name() + " " + student.getCity_name() + " " + student.getArea_name()
                                        + "\n" + student.getName() + " " + student.getSex() + " " + student.getSubject() + fraction;
                                RongIM.getInstance().startPrivateChat(context, String.valueOf(student.getAccount_id()), title);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while building or starting the chat ends in this toast
                    // instead of a crash.
                    QToast.toast(context, R.string.failed_to_init_chat);
                }
            }
        });


        // 下拉刷新
        sr_refresh.setColorSchemeResources(R.color.color_rf_1, R.color.color_rf_2, R.color.color_rf_3, R.color.color_rf_4);
        sr_refresh.setOnRefreshListener(this);
        // A saved province skips location lookup entirely; only an empty one starts the location
        // client.
        area = Preferences.getParam("sp_location_province", "").toString();
        area_code = Preferences.getParam("sp_location_province_code", "").toString();
        if (TextUtils.isEmpty(area)) {
            headbar_left_text.setText(R.string.location_now);
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.registerLocationListener(myListener); //注册监听函数
            initLocation();
            mLocationClient.start();
        } else {
            headbar_left_text.setText(area);
            // Loads the list at once, using the saved province code.
            sr_refresh.autoRefresh();
        }
        return view;
    }

    /**
     * 初始化地图定位
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        // With a 1000 ms span the client keeps reporting until stopped; the listener stops it
        // after the first non-null result.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);//设置是否需要地址信息

        option.setOpenGps(true);//设置是否使用gps

        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//设置是否需要位置描述信息

        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList获取
        option.setIgnoreKillProcess(false);//设置是否在stop的时候忽略杀死定位进程

        option.SetIgnoreCacheException(false);//设置是否忽略收集Crash信息

        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);
    }


    /**
     * Sends the province name in area and expects a City back. CODE 0 is treated as a failure and
     * its msg is shown; otherwise area and code are replaced by the city's values and saved.
     */
    public void getAreaCode() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name", area);
        try {
            HttpManager.postAsyn(Api.getNameByCode, new HttpManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    AppLoggerUtils.e(request.toString());
                    QToast.toast(context, R.string.net_error_or_service_exception);
                }

                @Override
                public void onResponse(String response) {
                    AppLoggerUtils.e(response.toString());
                    ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                    if (apiModel.getCODE() == 0) {
                        QToast.toast(context, apiModel.getMsg());
                    } else {
                        City city = FastOk.get(apiModel.getData().toString(), City.class);
                        area = city.getArea_name();
                        area_code = city.getArea_code();
                        Preferences.setParam("sp_location_province", area);
                        Preferences.setParam("sp_location_province_code", area_code);
                        // The preferences are saved before this check, so even when the view is
                        // gone, the next onCreateView finds the province and skips locating.
                        if (headbar_left_text == null) return; // 视图已解绑
                        headbar_left_text.setText(area);
                        sr_refresh.autoRefresh();
                    }
                }
            }, params);

        } catch (Exception e) {
            QToast.toast(context, R.string.net_error_or_service_exception);
            // Only reached if postAsyn throws synchronously; asynchronous network failures go to
            // onFailure instead.
            headbar_left_text.setText("定位失败");
        }
    }


    /**
     * 自定义定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // On a null result the client is not stopped here, so it keeps reporting at the
            // configured span.
            if (location == null) {
                context.dissWaitingDialog();
                QToast.toast(context, "定位失败");
            } else {
                // Holds the raw province name only until getAreaCode replaces it with the server's
                // area_name.
                area = location.getProvince();
                getAreaCode();
                mLocationClient.stop();
            }
        }
    }


    //获取学员列表
    public void refreshData() {
        // With no current user, school_id is sent as an empty string.
        iAdmin = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "college"));
        if (isUpRefresh) {
            page = 1;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("school_id", iAdmin == null ? "" : "" + iAdmin.getId());
        params.put("province", area_code);
        params.put("page", "" + page);
        params.put("bscore", TextUtils.isEmpty(min_score) ? "0" : min_score);
        params.put("escore", TextUtils.isEmpty(max_score) ? "0" : max_score);
        AppLoggerUtils.e(FastOk.string(params));
        HttpManager.postAsyn(Api.student_list, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // 界面已销毁（视图已解绑）时不再显示
                if (sr_refresh == null) return;
                sr_refresh.setRefreshing(false);
                showEmptyView(R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                // The response can arrive after the view is destroyed; the null check avoids
                // touching unbound views.
                if (sr_refresh == null) return;
                sr_refresh.setRefreshing(false);
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel = FastOk.get(response.toString(), ApiModel.class);
                // With null data the list and page stay as they are, but showEmptyView below still
                // runs.
                if (apiModel.getData() != null) {
                    List<Student> temp = FastOk.getList(apiModel.getData().toString(), Student.class);
                    if (isUpRefresh) {
                        students.clear();
                    }
                    // Incremented even when the page comes back empty. Example: a refresh requests
                    // page 1 and sets page to 2, and the next load-next requests page 2.
                    page++;

                    // An empty page sets the footer to TheEnd; otherwise the footer goes back to
                    // Idle so load-next can fire again.
                    if (FastOk.isEmpty(temp)) {
                        listview.setState(LoadingFooter.State.TheEnd);
                    } else {
                        listview.setState(LoadingFooter.State.Idle);
                        students.addAll(temp);
                    }
                    adpter.notifyDataSetChanged();
                }
                // Runs after every response but shows the empty layout only when no students are
                // loaded.
                showEmptyView(R.string.now_have_no_record);
            }
        }, params);

    }

    /**
     * 显示空视图
     *
     * @param tipResId
     */
    public void showEmptyView(int tipResId) {
        // An empty list shows the tip text and sets the footer to TheEndEmpty; any loaded students
        // hide the empty layout.
        if (students == null || students.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listview.setState(LoadingFooter.State.TheEndEmpty);
            TextView tvTip = (TextView) emptyLayout.findViewById(R.id.tv_tip);
            tvTip.setText(tipResId);

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @Description: 点击联系TA时候的提示
     */
    private void showDialog() {
        // The dialog is created once and reused, but its content view and button listener are set
        // again on every call.
        if (dialog == null)
            dialog = new Dialog(context, R.style.MyDialogStyleTop2);
        dialog.setContentView(R.layout.view_msg_vip_hint);
        TextView iknowView = (TextView) dialog.findViewById(R.id.iknow);
        iknowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The window attributes are read and written back unchanged.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Both pickers use request code 0, so onActivityResult tells them apart by result code.
     */
    @OnClick({R.id.headbar_left_btn_container, R.id.headbar_right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headbar_left_btn_container: {
                //默认是按照地区进行搜索，也可以手动选择哪个市的

                Intent intent = new Intent(context, AreaActivity.class);
                startActivityForResult(intent, 0);
                break;
            }

            case R.id.headbar_right_btn: {
                Intent intent = new Intent(context, SetYugufenActivity.class);
                startActivityForResult(intent, 0);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode: -2 carries min_score and max_score extras, while RESULT_OK
        // carries a City under "city".
        switch (resultCode) {
            case -2:
                min_score = data.getStringExtra("min_score");
                max_score = data.getStringExtra("max_score");
                isUpRefresh = true;
                // isUpRefresh is set first so the new score range reloads from page 1 and replaces
                // the list.
                refreshData();
                break;

            case Activity.RESULT_OK: {
                City city = data.getParcelableExtra("city");
                String cityname = city.getArea_name();
                headbar_left_text.setText(FastOk.subStr(cityname, 5, "..."));
                area = city.getArea_name();
                area_code = city.getArea_code();
                // The chosen area is saved, so the next view creation uses it without locating.
                Preferences.setParam("sp_location_province", area);
                Preferences.setParam("sp_location_province_code", area_code);
                isUpRefresh = true;
                refreshData();
                break;
            }

            default:
                break;
        }
    }

    /*
    * sr_refresh 下拉监听
    */
    @Override
    public void onRefresh() {
        // With no logged-in user the spinner is stopped and no request is sent.
        if (UserManager.getCurUser((String) Preferences.getParam("cur_user_type",
                "cur_user_type_college")) == null) {
            QToast.toast(context, getString(R.string.you_are_not_login));
            sr_refresh.setRefreshing(false);
        } else {
            isUpRefresh = true;
            refreshData();
        }
    }

    /**
     * Creates the fragment with tab stored in its arguments bundle.
     */
    public static StudentFragment newInstance(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        StudentFragment fragment = new StudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
