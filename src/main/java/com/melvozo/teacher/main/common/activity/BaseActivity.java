/*
 * Base screen for the teacher app: subclasses get a loading dialog, soft-keyboard hiding,
 * phone-number checking, a local user lookup and handling for being kicked offline by the RongIM
 * client. onCreate registers the activity with App and installs a MyConnectionStatusListener that
 * calls back into kikedOffline. That callback posts a message to the handler, whose handleMessage
 * shows a toast and runs exitLogin. exitLogin turns off auto-login for the current User or Org,
 * clears the stored area values, notifies EventBus subscribers and a broadcast receiver, logs out
 * of RongIM and opens LoginActivity.
 */
package com.melvozo.teacher.main.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;
import com.melvozo.teacher.common.ui.dialog.DialogThreeBtn;
import com.melvozo.teacher.common.ui.dialog.DialogUtils;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.teacher.even.MsgEven;
import com.melvozo.teacher.main.teacher.listener.MyConnectionStatusListener;
import com.melvozo.teacher.main.teacher.listener.RongIMConnectionStatusCallback;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.User;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 公共基类：加载框、软键盘、手机号校验以及异地登录处理。
 */
public class BaseActivity extends FragmentActivity implements RongIMConnectionStatusCallback {

    //手机正则
    private Pattern mPhonePattern = Pattern.compile("^((13[0-9])|(14[0-9])|(15[[0-9]])|(16[[0-9]])|(17[[0-9]])|(18[[0-9]])|(19[[0-9]]))\\d{8}$");

    /***********************************************
     * showWaitingDialog()
     ***********************************************/
    public DialogUtils mWaitingDialog;

    /**
     * Set to this in onCreate; used as the Context for the kicked-offline toast and for the intent
     * that opens the login screen.
     */
    BaseActivity context;

    private DialogThreeBtn dialog;

    public int total;
    public Long l_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here; the show methods build a new one only if this field has been set to null.
        mWaitingDialog = new DialogUtils(this);
        App.getInstance().addActivity(this);
        context = this;
        LoginListener();
    }

    private void LoginListener() {
        //监听异地登陆
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            // The listener is given this activity as its callback; the guard skips setup when
            // RongIM or its client is not available yet.
            RongIM.getInstance().getRongIMClient().setConnectionStatusListener(new MyConnectionStatusListener(this));
        }
    }


    /**
     * loading 加载框 显示
     * @param resid
     */
    public void showWaitingDialog(int resid) {
        if (mWaitingDialog == null) {
            mWaitingDialog = new DialogUtils(this);
        }
        mWaitingDialog.show();
        // With a resource id the title is made visible and filled; the no-argument variant hides
        // it instead.
        mWaitingDialog.title.setVisibility(View.VISIBLE);
        mWaitingDialog.title.setText(resid);
    }

    /**
     * loading加载框 显示
     */
    public void showWaitingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new DialogUtils(this);
        }
        mWaitingDialog.show();
        mWaitingDialog.title.setVisibility(View.GONE);
    }
    /**
     * loading加载框 取消
     */
    public void dissWaitingDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }
    /**
     * 销毁当前Activity
     * */
    protected final void onFinish() {
        hideInputMethod();
        finish();
    }
    /**
     * 隐藏软键盘
     */
    protected final void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Null or empty input returns false. Otherwise the whole string must be 11 digits: 1, a digit
     * from 3 to 9, then nine more digits. For example 13812345678 passes, while 12812345678 and
     * 138 1234 5678 (with spaces) fail, so callers strip spaces first.
     */
    public boolean rightPhone(String phone) {
        if (phone == null || phone.length() < 1)
            return false;
        return mPhonePattern.matcher(phone).matches();
    }

    /**
     * 根据手机号查询本地保存的用户
     *
     *
     * @param telphone
     * @return 第一个匹配的用户，没有则为null
     */
    public User getUserByTelphone(String telphone) {
        // Returns the first stored User whose phone column equals telphone, or null when the query
        // returns null or nothing.
        List<User> users = LiteOrmUtil.getQueryByWhere(User.class, "phone",
                new String[]{telphone});
        if (users == null || users.size() == 0) {
            return null;
        } else {
            return users.get(0);
        }
    }

    /**
     * Message code that the handler maps to the kicked-offline path.
     */
    private final int BASE_INT = 123;
    /**
     * Built during activity construction, so handleMessage runs on the UI thread's looper;
     * messages with any other what value are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BASE_INT:
                    showConfirmDialog();
                    break;
            }
        }
    };


    /**
     * 负责监听KickedOffline 的回调 判断是否异地登陆
     */
    @Override
    public void kikedOffline(){
        // Posting through the handler moves the toast and logout onto the handler's thread,
        // whatever thread the connection listener calls from.
        Message message = handler.obtainMessage();
        message.what = BASE_INT;
        handler.sendMessage(message);
    }

    /**
     * 提示账号在别处登录，并退出登录
     */
    private void showConfirmDialog(){

        Toast.makeText(context,R.string.connect_conflict, Toast.LENGTH_LONG).show();
        exitLogin();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 用户退出登录
     */
    private void exitLogin(){
        Account account =LiteOrmUtil.getCurAccount();
        // The stored user type, cur_user_type_college when unset, decides which record UserManager
        // returns; LoginActivity writes org or college here.
        IAdmin admin  = UserManager.getCurUser((String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
        admin.setAuto_login(false);
        if (admin instanceof User) {
            LiteOrmUtil.saveUser((User) admin);
        }else if (admin instanceof Org) {
            LiteOrmUtil.saveOrg((Org) admin);
        }else{
            // Any type other than User or Org stops the logout with an exception before
            // preferences, events or RongIM are touched.
            throw  new RuntimeException("this account type not existed");
        }
        Preferences.setParam("area","");
        Preferences.setParam("area_code","");
        // MsgEven with -1 marks the end of the session for subscribers; LoginActivity posts a
        // plain MsgEven on login.
        EventBus.getDefault().post(new MsgEven(-1));

        // Pairs with the stu_start_time_record broadcast sent at login and carries the same
        // account id as text.
        Intent intent = new Intent("com.melvozo.stu_end_time_record");
        intent.putExtra("account_id",account.getId()+"");
        sendBroadcast(intent);

        //关闭融云
        RongIM.getInstance().logout();
        Intent loginIntent = new Intent();
        loginIntent.setClass(context, LoginActivity.class);
        startActivity(loginIntent);
        App.over();
    }
}
