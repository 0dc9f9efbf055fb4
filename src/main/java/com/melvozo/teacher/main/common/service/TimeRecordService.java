/*
 * Tracks how long the logged-in user keeps the app running by reporting the start and end of a
 * timing session to the server. A repeating alarm sends the "check_user_state" broadcast.
 * UserStateReceiver compares whether the app has a running task with the isRecord flag, and calls
 * startTimeRecord or endTimeRecord when the two disagree. Other parts of the app can force a start
 * or end by sending the two private actions with an "account_id" extra. A screen-on broadcast
 * re-arms the alarm. The isRecord and isKilled flags are shared by all four receivers.
 */
package com.melvozo.teacher.main.common.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melvozo.teacher.R;
import com.melvozo.teacher.common.config.Api;
import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.ui.toast.QToast;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此服务用来记录用户在线时长，并定时轮询用户状态
 */

public class TimeRecordService extends Service {
    private ScreenOnReceiver screenOnReceiver;
    private StartTimeRecordReceiver startReceiver;
    private EndTimeRecordReceiver endReceiver;
    private UserStateReceiver userStateReceiver;
    private AlarmManager am;
    private PendingIntent pi;
    /**
     * True from a start report until the next end report. It is set before the request is
     * answered, so a failed start still counts as recording.
     */
    private Boolean isRecord = false; //判断是否在计时
    /**
     * Set to true by the first end report and never reset, so the "not alive and not recording"
     * branch can send at most one end report in the service's life.
     */
    private Boolean isKilled = false; //判断是否已经结束过计时

    /**
     * Overwritten from the stored account on each alarm tick while a user is logged in.
     */
    private int id;//用户id

    public TimeRecordService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused by returning null.
        return null;
    }

    @Override
    public void onCreate() {
        initAlarmManager();
        // 注册记录时长广播
        IntentFilter filter = new IntentFilter();
        // Start action; the sender supplies an "account_id" extra, which StartTimeRecordReceiver
        // forwards.
        filter.addAction("com.melvozo.stu_start_time_record");
        startReceiver = new StartTimeRecordReceiver();
        registerOwnReceiver(startReceiver, filter);
        IntentFilter endFilter = new IntentFilter();
        endFilter.addAction("com.melvozo.stu_end_time_record");
        endReceiver = new EndTimeRecordReceiver();
        registerOwnReceiver(endReceiver, endFilter);

        super.onCreate();
        IntentFilter timerFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenOnReceiver = new ScreenOnReceiver();
        // ACTION_SCREEN_ON is delivered only to receivers registered in code, so it cannot move to
        // a manifest declaration.
        registerReceiver(screenOnReceiver,timerFilter);

        //注册用户状态广播
        IntentFilter userStateFilter = new IntentFilter("check_user_state");
        userStateReceiver = new UserStateReceiver();
        // Listens for the same action as the PendingIntent built in initAlarmManager, so every
        // alarm tick lands in UserStateReceiver.onReceive.
        registerReceiver(userStateReceiver,userStateFilter);


    }

    /**
     * 记录时长广播只接收本应用自己发出的
     */
    private void registerOwnReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and above, RECEIVER_NOT_EXPORTED stops other apps from delivering the start
        // and end actions. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the alarm through the same PendingIntent built in initAlarmManager. Each
        // receiver registered in onCreate is unregistered here so the service does not keep them
        // past its life.
        am.cancel(pi);
        unregisterReceiver(startReceiver);
        unregisterReceiver(endReceiver);
        unregisterReceiver(screenOnReceiver);
        unregisterReceiver(userStateReceiver);
        super.onDestroy();
    }

    /**
     * 定义一个alarm
     */
    private void initAlarmManager() {
        Intent intent = new Intent("check_user_state");
        // The same action and request code 0 give a PendingIntent that matches the previous one,
        // so calling setRepeating again replaces the existing alarm rather than adding a second
        // one.
        pi = PendingIntent.getBroadcast(this, 0, intent, 0);
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP with a first trigger of "now" fires at once and then asks for a 3000 ms
        // interval. The system may deliver repeating alarms less often than requested.
        am.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),//立即开始
                        3*1000,//间隔几秒钟
                        pi);
    }

    /**
     * 用户状态广播(记录在线时长)
     */
    public class  UserStateReceiver extends  BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
        AppLoggerUtils.i("我收到alarm了");
        // The user type comes from preferences and defaults to "cur_user_type_college". A null
        // user means nobody is logged in, and the tick only logs.
        IAdmin user= UserManager.getCurUser(
                (String) Preferences.getParam("cur_user_type", "cur_user_type_college"));
        if(user!=null){
            //已经登录
            //获取用户id
            Account account = LiteOrmUtil.getCurAccount();
            // Requires getCurAccount to return an account whenever a current user exists.
            id = account.getId();
            //根据app是否存活和计时状态判断
            if(isAppAlive(context) && !isRecord){
                //开始计时
                AppLoggerUtils.i("开始计时");
                startTimeRecord(id+"");
            }else if(!isAppAlive(context) && isRecord){
                //结束计时
                AppLoggerUtils.i("结束计时");
                endTimeRecord(id+"");
            }else if(isAppAlive(context) && isRecord){
                AppLoggerUtils.i("活着记录了");
                //活着记录了
            }else if(!isAppAlive(context) && !isRecord){
                //死了没记录
                //isKilled在结束计时后为true 一开始false
                if(!isKilled){
                    AppLoggerUtils.i("死了没记录");
                    endTimeRecord(id+"");
                }
            }
        }else{
            AppLoggerUtils.i("没登录");
        }

        }
    }

    /**
     * 屏幕亮广播(重新设置alarm)
     */
    public class ScreenOnReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
        AppLoggerUtils.i("我收到亮屏广播了");
        // Re-arming replaces the existing alarm and resets its first trigger to now, so a state
        // check runs right after the screen turns on.
        initAlarmManager();
        }
    }


    /**
     * 结束计时
     * @param account_id 用户id
     */
    private void endTimeRecord(String account_id) {
        // Both flags change before the request is sent, so later ticks treat the session as closed
        // even if the request fails.
        isKilled = true;
        isRecord = false;
        Map<String, String> params = new HashMap<>();
        params.put("account_id", account_id);
        // postAsyn returns at once. The callbacks only log or show a toast, so a failed report is
        // not sent again.
        HttpManager.postAsyn(Api.END_TIME_RECORD, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.i(request.toString());
                QToast.toast(TimeRecordService.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.i(response.toString());
            }
        }, params);
    }
    /**
     * 结束计时广播接收
     */
    private class  EndTimeRecordReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the extra is absent, and that value is passed on
            // unchanged.
            String account_id = intent.getStringExtra("account_id");
            endTimeRecord(account_id);
        }
    }

    /**
     * 启动计时
     * @param account_id 用户id
     */
    private void startTimeRecord(String account_id) {
        // Set before the request, so the next alive tick sees an open session and does not start
        // another.
        isRecord = true;
        Map<String, String> params = new HashMap<>();
        params.put("account_id", account_id);
        HttpManager.postAsyn(Api.START_TIME_RECORD, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.i(request.toString());
                QToast.toast(TimeRecordService.this, R.string.net_error_or_service_exception);
            }

            @Override
            public void onResponse(String response) {
                AppLoggerUtils.i(response.toString());
            }
        }, params);
    }
    /**
     * 启动计时广播接收
     */
    private class StartTimeRecordReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String account_id = intent.getStringExtra("account_id");
            // A broadcast start also sets isRecord, so the alarm path will not start a second
            // session.
            startTimeRecord(account_id);
        }
    }


    /**
     * 判断app是否存活
     * @param context 上下文
     * @return true：存活 false：不在运行的任务中
     */
    public boolean isAppAlive(Context context) {
        // Checks up to 100 tasks. The app counts as alive if any task has one of its activities at
        // the top or at the root. On recent Android versions, getRunningTasks returns only the
        // caller's own tasks.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            // Top activity 栈顶Activity
            // base activity 任务的根Activity
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName()) ||
                    taskInfo.baseActivity.getPackageName().equals(context.getPackageName()))  {
                return true;
            }
        }
        // No task with the app's package means not alive.
        return false;
    }

}
