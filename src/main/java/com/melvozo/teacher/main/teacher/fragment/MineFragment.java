/*
 * Shows the current user's profile tab and handles its actions. onCreateView inflates the layout,
 * binds views, loads the current admin for the stored user type and the cached UserInfo, fills
 * name, department and avatar when an admin exists, and requests chat reply counts. onClick sends
 * a logged-out user to login; a logged-in user goes to the settings, feedback or about screens, or
 * starts a version check. The version check posts to the update API, shows a dialog, and on
 * confirm stores the download url and binds DownloadApkService; the connection registers a
 * callback that unbinds once the service reports "finish".
 */
package com.melvozo.teacher.main.teacher.fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.dialog.DialogTwoBtn;
import com.melvozo.teacher.common.ui.imageview.CircleImageView;
import com.melvozo.teacher.common.ui.listview.AutoLoadListView;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.ui.viewpager.HomeViewPager;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.DeviceUtil;
import com.melvozo.teacher.common.util.sys.FastOk;
import com.melvozo.teacher.common.util.sys.ImageLoader;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.common.model.ApiModel;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.common.service.DownloadApkService;
import com.melvozo.teacher.main.common.service.ICallbackResult;
import com.melvozo.teacher.main.teacher.activity.AboutUSActivity;
import com.melvozo.teacher.main.teacher.activity.FeedbackActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.SettingActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.AppVersionInfo;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.TotalTimes;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页--我
 */
public class MineFragment extends Fragment {
    /**
     * These view fields are set by the generated binder in onCreateView and become null after
     * onDestroyView.
     */
    @Bind(R.id.user_header_img)
    CircleImageView user_header_img;
    @Bind(R.id.userinfo_container)
    FrameLayout userinfoContainer;
    @Bind(R.id.user_nikename)
    TextView userNikename;
    @Bind(R.id.user_department)
    TextView departmentView;

    @Bind(R.id.ly_zhsz)
    LinearLayout ly_zhsz;
    @Bind(R.id.ly_yjfk)
    LinearLayout ly_yjfk;
    @Bind(R.id.ly_gyqxb)
    LinearLayout ly_gyqxb;
    @Bind(R.id.ly_rjgx)
    LinearLayout ly_rjgx;

    @Bind(R.id.mine_reply_lastweek_hint)
    TextView replyLastweekHintView;
    @Bind(R.id.mine_reply_lastweek)
    TextView replyLastweekView;
    @Bind(R.id.mine_reply_all)
    TextView replyAllView;


    /**
     * The host activity is cast to HomeActivity, so hosting this fragment in any other activity
     * throws ClassCastException in onCreateView.
     */
    HomeActivity context;


    /**
     * Set only in onServiceConnected, after the update dialog's confirm button binds the download
     * service.
     */
    private DownloadApkService.DownloadBinder binder;//服务内容交互
    String gridTextArray[];

    RelativeLayout headerLayout;
    AutoLoadListView listview_school;
    private HomeViewPager mPager;
    List<String> linkUrlArray = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<String> imageUrlList;
    private UserInfo userInfo;
    View view;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the chat-count response checks to skip
        // updating a destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        context = (HomeActivity) getActivity();
        ButterKnife.bind(this, view);
        // The listener returns false, so the touch event still reaches the click listener and
        // onClick fires after the pressed state is drawn.
        user_header_img
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:/// 按下
                            // A move keeps the pressed look on, even when the finger moves off the
                            // image, until an up or cancel event clears it.
                            case MotionEvent.ACTION_MOVE:// 移动
                                user_header_img.setPress(true);
                                user_header_img.invalidate();
                                break;
                            case MotionEvent.ACTION_CANCEL:/// 取消
                            case MotionEvent.ACTION_UP:/// 放开
                                user_header_img.setPress(false);
                                user_header_img.invalidate();
                                break;
                        }
                        return false;
                    }
                });
        String useType = (String) Preferences.getParam("cur_user_type", "cur_user_type_college");
        // A null iAdmin means no user is signed in; onClick relies on it to choose between login
        // and the feature screens.
        iAdmin = UserManager.getCurUser(useType);

        // userInfo must be loaded before showUserData, which reads its name and photo path.
        userInfo = LiteOrmUtil.getCurUserInfo();
        if (iAdmin != null) {
            showUserData();
        }
        // The chat counts are requested every time the view is created, whether or not an admin
        // was found.
        getChatTimes();
        return view;
    }

    /**
     * Posts the current account id asynchronously; a CODE of 1 parses data into TotalTimes and
     * fills the three reply views, any other code toasts the server message, and a network failure
     * leaves the views unchanged.
     */
    private void getChatTimes() {
        Map<String, String> params = new HashMap<>();
        int accountId = LiteOrmUtil.getCurAccount().getId();
        params.put("account_id", String.valueOf(accountId));
        HttpManager.postAsyn(Api.getChatTimes, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String response) {
                // 界面已销毁（视图已解绑）时不再显示
                if (replyAllView == null) return;
                ApiModel apiModel = FastOk.get(response, ApiModel.class);
                if (apiModel.getCODE() == 1) {
                    TotalTimes times = FastOk.get(apiModel.getData().toString(), TotalTimes.class);
                    // With a start date S and end date E, the string "(S至E)" is substituted into
                    // the placeholder of the mine_reply_lastweek_hint format.
                    replyLastweekHintView.setText(String.format(getString(R.string.mine_reply_lastweek_hint), "(" + times.getStartDate() + "至" + times.getEndDate() + ")"));
                    replyLastweekView.setText(String.valueOf(times.getWeekTimes()));
                    replyAllView.setText(String.valueOf(times.getTotalTimes()));
                } else {
                    QToast.toast(context, apiModel.getMsg());
                }
            }
        }, params);
    }

    private IAdmin iAdmin;

    /**
     * Needs both userInfo and iAdmin to be non-null; onCreateView calls it only after checking
     * iAdmin.
     */
    public void showUserData() {
        userNikename.setText(userInfo.getName());
        departmentView.setText(iAdmin.getDepartment());
        ImageLoader.loadImage(userInfo.getPhotoRealPath(), user_header_img);
        //根据用户类型 显示不同功能
        String curUserType = (String) Preferences.getParam("cur_user_type", "college");
        // For "college" the ly_zhsz and ly_yjfk rows are shown, for "org" they are hidden, and any
        // other value leaves the visibility set by the layout.
        switch (curUserType) {
            case "college"://院校
                ly_zhsz.setVisibility(View.VISIBLE);
                ly_yjfk.setVisibility(View.VISIBLE);
                break;
            case "org"://填报机构
                ly_zhsz.setVisibility(View.GONE);
                ly_yjfk.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The five ids listed here are the same five that the binder gives click listeners.
     */
    @OnClick({R.id.user_header_img,//用户头像
            R.id.ly_gyqxb,//关于我们
            R.id.ly_rjgx,//版本更新
            R.id.ly_yjfk,//意见反馈
            R.id.ly_zhsz//账号设置
    })
    public void onClick(View v) {
        if (iAdmin == null) {//未登录 点击跳转到登录
            LoginActivity.start(context, null);
        } else {//已登录
            Intent intent = null;
            switch (v.getId()) {
                case R.id.user_header_img://用户头像
                case R.id.ly_zhsz://账号设置
                    intent = new Intent();
                    intent.setClass(context, SettingActivity.class);
                    // Request code 0 is not checked later; onActivityResult acts on the result
                    // code alone.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.ly_rjgx://版本更新
                    getVersion();
                    break;
                case R.id.ly_yjfk://意见反馈
                    intent = new Intent();
                    intent.setClass(context, FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ly_gyqxb://关于我们
                    AboutUSActivity.start(context, intent);
                    break;
            }
        }
    }


    /**
     * Shows the host's waiting dialog, then posts client_type and the installed version code; both
     * the failure and the response paths dismiss that dialog first. CODE 0 toasts the message,
     * while any other code opens the update dialog if data is present and toasts the message if it
     * is not.
     */
    private void getVersion() {
        context.showWaitingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("client_type", "2");
        //versionCode
        params.put("version_code", DeviceUtil.getPackageInfo(context).versionCode + "");
        HttpManager.postAsyn(Api.update_version, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                context.dissWaitingDialog();
                QToast.toast(context, R.string.net_error_or_service_exception);

            }

            @Override
            public void onResponse(String response) {
                context.dissWaitingDialog();
                AppLoggerUtils.e(response.toString());
                ApiModel apiModel =
                        FastOk.get(response.toString(), ApiModel.class);
                if (apiModel.getCODE() == 0) {
                    QToast.toast(context, apiModel.getMsg());
                } else {
                    if (apiModel.getData() != null) {
                        AppVersionInfo appVersion =
                                FastOk.get(apiModel.getData().toString(), AppVersionInfo.class);
                        showUpdateDialog(appVersion);
                    } else {
                        QToast.toast(context, apiModel.getMsg());
                    }
                }
            }
        }, params);
    }

    public void showUpdateDialog(final AppVersionInfo appVersion) {
        final DialogTwoBtn dialog = new DialogTwoBtn(context, R.style.MyDialogStyleTop2);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Tips are split on '#': for tips "Fix A#Add B" and version name 2.0 the text is
        // "版本号：2.0\n1、Fix A\n2、Add B\n"; empty tips give a single line "1、".
        String[] tip = appVersion.getTips().split("#");
        String tipDesc = "版本号：" + appVersion.getVersion_name() + "\n";
        for (int i = 0; i < tip.length; i++) {
            tipDesc = tipDesc + (i + 1) + "、" + tip[i] + "\n";
        }
        dialog.tv_msg_title.setText(R.string.update_version);
        dialog.message.setText(tipDesc);
        dialog.message.setGravity(Gravity.LEFT);
        TextView rightBtn = (TextView) dialog.findViewById(R.id.right_btn);
        rightBtn.setText(R.string.exp_now);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // intentDownload is kept in a field because the callback checks it is non-null
                // before unbinding.
                intentDownload = new Intent(context.getApplicationContext(), DownloadApkService.class);
                // The apk url is passed through preferences under sp_apk_url rather than as an
                // intent extra, and it is stored before binding so it is already saved when the
                // service connects.
                Preferences.setParam("sp_apk_url", appVersion.getUpdate_url());
                // Binding through the application context keeps the service connection independent
                // of the activity; BIND_AUTO_CREATE creates the service if it is not running.
                context.getApplicationContext().bindService(intentDownload, conn, Context.BIND_AUTO_CREATE);
            }
        });
        TextView leftBtn = (TextView) dialog.findViewById(R.id.left_btn);
        leftBtn.setText(R.string.exp_after);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    Intent intentDownload;
    private boolean isBinded = false;
    /**
     * Unbinding uses the application context because that is the context that bound conn, and only
     * a "finish" result triggers it.
     */
    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(Object result) {
            if ("finish".equals(result)) {
                if (intentDownload != null && conn != null) {
                    context.getApplicationContext().unbindService(conn);
                }
            }
        }
    };
    //关于服务绑定的一些内部类,方法
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBinded = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLoggerUtils.e("服务启动!!!");
            // The cast works only because DownloadApkService returns a DownloadBinder from the
            // same process.
            binder = (DownloadApkService.DownloadBinder) service;   //获取Binder对象进行相关操作
            isBinded = true;
            // The callback is registered before start so that results from the started download
            // can reach it and unbind the service.
            binder.addCallback(callback);
            binder.start();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code: 10 reloads only the avatar from the stored UserInfo,
        // and every other code is ignored.
        switch (resultCode) {
            case 10://更新用户信息
                UserInfo curUserInfo = LiteOrmUtil.getCurUserInfo();
                ImageLoader.loadImage(curUserInfo.getPhotoRealPath(), user_header_img);
                break;
        }
    }

    /**
     * The index is kept in the arguments bundle under "tab", which the system keeps when it
     * recreates the fragment.
     */
    public static MineFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("tab", index);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
