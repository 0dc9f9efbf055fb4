/*
 * Sets up process-wide state when the application starts. It records the single App instance and
 * the screen width, then initialises preferences, the local database, and the Rong IM and JPush
 * clients. It also starts TimeRecordService, hooks DemoContext's message listener and registers
 * custom chat message types with their views. Activities passed to addActivity are kept in a list
 * that over() finishes and empties. The public static fields hold UI state shared across screens.
 */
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
import com.melvozo.teacher.rong.msg.ArchivesMsg;
import com.melvozo.teacher.rong.msg.BlankMsg;
import com.melvozo.teacher.rong.msg.EvaluateInviteMsg;
import com.melvozo.teacher.rong.msg.LiveInviteMsg;
import com.melvozo.teacher.rong.msg.NoticeMsg;
import com.melvozo.teacher.rong.msg.PhoneInviteMsg;
import com.melvozo.teacher.rong.msg.PhoneMsg;
import com.melvozo.teacher.rong.view.ArchivesView;
import com.melvozo.teacher.rong.view.EvaluateView;
import com.melvozo.teacher.rong.view.LiveInviteView;
import com.melvozo.teacher.rong.view.PhoneInviteView;
import com.melvozo.teacher.rong.view.PhoneView;

import io.rong.imkit.RongIM;
import io.rong.imkit.msg.AutoControlMsg;
import io.rong.imkit.msg.AutoWelcomeProblemMsg;
import io.rong.imkit.msg.ProblemAnswerMsg;
import io.rong.imkit.view.AutoControlView;
import io.rong.imkit.view.AutoWelcomeProblemView;
import io.rong.imkit.view.ProblemAnswerView;

import java.util.LinkedList;
import java.util.List;

public class App extends Application {

    /**
     * Assigned only in onCreate, so getInstance() returns null until the application has been
     * created.
     */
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
        // Stored first, so getInstance() is already non-null while the remaining set-up calls run.
        instance = this;
        // Width in pixels of the display, read once here at start-up.
        displayWith = getResources().getDisplayMetrics().widthPixels;
        Preferences.init(this);
        LiteOrmUtil.createDb(this);
        RongIM.init(this);
        JPushInterface.init(this);
        // TimeRecordService is started as soon as the application process is created.
        startService(new Intent(this, TimeRecordService.class));
        DemoContext.init(this);
        DemoContext.getInstance().registerReceiveMessageListener();
        // Custom message registration runs after RongIM.init above.
        registerRongMsg();
    }

    /**
     * 注册自定义消息及其显示
     */
    private void registerRongMsg() {
        // Ten message types are registered but only eight templates follow; BlankMsg and NoticeMsg
        // get no view registered in this method.
        RongIM.registerMessageType(ArchivesMsg.class);
        RongIM.registerMessageType(BlankMsg.class);
        RongIM.registerMessageType(EvaluateInviteMsg.class);
        RongIM.registerMessageType(LiveInviteMsg.class);
        RongIM.registerMessageType(NoticeMsg.class);
        RongIM.registerMessageType(PhoneInviteMsg.class);
        RongIM.registerMessageType(PhoneMsg.class);
        RongIM.registerMessageType(AutoControlMsg.class);
        RongIM.registerMessageType(AutoWelcomeProblemMsg.class);
        RongIM.registerMessageType(ProblemAnswerMsg.class);
        RongIM.registerMessageTemplate(new ArchivesView());
        RongIM.registerMessageTemplate(new EvaluateView());
        RongIM.registerMessageTemplate(new LiveInviteView());
        RongIM.registerMessageTemplate(new PhoneInviteView());
        RongIM.registerMessageTemplate(new PhoneView());
        RongIM.registerMessageTemplate(new AutoControlView());
        RongIM.registerMessageTemplate(new AutoWelcomeProblemView());
        RongIM.registerMessageTemplate(new ProblemAnswerView());
    }

    /**
     * An activity already in the list is ignored, so registering it twice keeps one entry; entries
     * leave the list only through over().
     */
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有打开的Activity
     */
    public static void over() {
        // Returns without doing anything when called before onCreate has set the instance.
        if (instance == null) {
            return;
        }
        // Activities that are already finishing are skipped, so finish() is not repeated on them.
        for (Activity activity : instance.activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop rather than inside it avoids changing the list while iterating
        // over it.
        instance.activityList.clear();
    }

    /**
     * Looks up the running process whose pid equals this process's pid and returns that process's
     * name.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; in that case, or when no entry matches the pid,
        // the method returns null.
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
