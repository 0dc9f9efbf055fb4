package com.melvozo.teacher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.main.common.service.TimeRecordService;
import com.melvozo.teacher.main.teacher.model.SysConfig;

import io.rong.imkit.RongIM;

import java.util.LinkedList;
import java.util.List;

public class App extends Application {

    private static App instance;

    /** 打开的Activity */
    private final List<Activity> activityList = new LinkedList<>();

    /** 屏幕宽度 */
    public int displayWith;

    /** 首页消息未读数 */
    public static TextView msgcountTV;

    /** 消息页是否显示 */
    public static boolean msgShow;

    /** 关于我们 */
    public static SysConfig sysConfig_gywm;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        displayWith = getResources().getDisplayMetrics().widthPixels;
        Preferences.init(this);
        LiteOrmUtil.createDb(this);
        RongIM.init(this);
        JPushInterface.init(this);
        startService(new Intent(this, TimeRecordService.class));
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有打开的Activity
     */
    public static void over() {
        if (instance == null) {
            return;
        }
        for (Activity activity : instance.activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        instance.activityList.clear();
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
