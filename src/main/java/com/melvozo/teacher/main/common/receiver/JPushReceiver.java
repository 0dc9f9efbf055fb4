/*
 * Routes JPush broadcasts by action. Only the notification-received and notification-opened
 * actions reach helper methods, and only the opened path starts activities. For a tap,
 * openNotification parses the JSON extras into a message type, content and title. It then reads
 * the saved login phone and the current user to choose login or home as the base screen. When the
 * app process is alive it starts that screen, and for types 2 to 5 stacks a target page on top
 * with startActivities; otherwise it starts the package launch intent and carries the message
 * fields in a "launchBundle" extra.
 */
package com.melvozo.teacher.main.common.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.melvozo.teacher.common.util.sys.LiteOrmUtil;
import com.melvozo.teacher.common.util.sys.Preferences;
import com.melvozo.teacher.common.util.sys.SystemUtils;
import com.melvozo.teacher.main.common.activity.LoginActivity;
import com.melvozo.teacher.main.teacher.activity.AboutWeActivity;
import com.melvozo.teacher.main.teacher.activity.HomeActivity;
import com.melvozo.teacher.main.teacher.activity.MyWebActivity;
import com.melvozo.teacher.main.teacher.activity.NoticeDetailActivity;
import com.melvozo.teacher.main.teacher.manager.UserManager;
import com.melvozo.teacher.main.teacher.model.IAdmin;
import com.melvozo.teacher.main.teacher.model.User;

import java.util.List;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    /**
     * Fetched lazily on the first broadcast this receiver instance handles, then reused.
     */
    private NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The payload lives in the extras, so they are read once and handed to whichever helper
        // matches the action.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            //注册ID
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //透传消息
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            //通知接收
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //打开通知
            openNotification(context, bundle);
        }
    }

    @SuppressWarnings("unused")
    private void receivingNotification(Context context, Bundle bundle){
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);

    }

    /**
     * Turns a tapped notification into navigation. Every case picks the same base screen:
     * HomeActivity when a current user exists, a login phone is saved and that user has auto-login
     * on, and LoginActivity otherwise. Example: msg_type 4 with a URL in msg_content, the app
     * alive and the user logged in, starts HomeActivity and then MyWebActivity with type 8 and
     * that URL.
     */
    private void openNotification(Context context, Bundle bundle){
       String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);

        JSONObject extrasJson;
        int msg_type;
        // Stays 0 unless msg_type is 3 or 5, the only cases that pass it on.
        int notice_id = 0;
        String msg_content;
        String title;
        // Null or malformed extras, or a type 3 or 5 whose msg_content is no integer notice id, end
        // handling here, so the tap does nothing. With fastjson, a missing msg_type reads as 0,
        // which matches no case below.
        try{
            extrasJson = JSONObject.parseObject(extrasStr);
            msg_type = extrasJson.getIntValue("msg_type");
            msg_content =  extrasJson.getString("msg_content");
            title = extrasJson.getString("msg_title");
            // Example: extras {"msg_type":5,"msg_content":"42"} give notice_id 42, while
            // msg_content "abc" makes parseInt throw and the catch returns.
            if (msg_type == 3 || msg_type == 5) notice_id = Integer.parseInt(msg_content);
        }catch (Exception e){
            return;
        }

        // Phone saved at the last login; the empty default fails the TextUtils.isEmpty check in
        // every case, which sends the tap to login.
        String telphone = (String) Preferences.getParam("sp_pre_login_user_telphone", "");
        // Current user looked up by the stored user type, defaulting to "college"; a null result
        // also selects the login screen.
        IAdmin user = UserManager.getCurUser((String) Preferences.getParam("cur_user_type","college"));

        // Types outside 1 to 5 match no case, so the tap starts nothing.
        switch (msg_type){
            case 1://不跳转
                // isAppAlive splits every case: a live process gets explicit activity intents, and
                // a dead one gets the package launch intent.
                if(SystemUtils.isAppAlive(context)){
                    if(SystemUtils.isApplicationBroughtToBackground(context)){//在后台-不做任何操作
                    }else{//app在前台
                        Intent intent;
                        // Any one failed check selects login; only the home intent carries the
                        // message fields, as launchBundle.
                        if (user==null || TextUtils.isEmpty(telphone) || !user.isAuto_login()) {
                            intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK is required because a BroadcastReceiver's context is not an
                            // Activity, and starting an activity from it without this flag fails.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent = new Intent(context, HomeActivity.class);
                            Bundle b = new Bundle();
                            b.putString("msg_content",msg_content);
                            b.putString("title",title);
                            b.putInt("msg_type",msg_type);
                            intent.putExtra("launchBundle",b);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }else{//app进程被杀死
                    // With no live process, the app's launcher entry is started, and the message
                    // fields ride along in launchBundle rather than as direct extras.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
                    // RESET_TASK_IF_NEEDED together with NEW_TASK resets the app's existing task
                    // to its root before launching.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle b = new Bundle();
                    b.putString("msg_content",msg_content);
                    b.putString("title",title);
                    b.putInt("msg_type",msg_type);
                    intent.putExtra("launchBundle",b);
                    context.startActivity(intent);
                }
                break;

            case 2://指定用户跳转到 指定页面
                if(SystemUtils.isAppAlive(context)){
                    Intent intent;
                    if (user==null || TextUtils.isEmpty(telphone) || !user.isAuto_login()) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    //跳转到跳转页面
                    Intent pageIntent = new Intent(context, AboutWeActivity.class);
                    pageIntent.putExtra("msg_type",msg_type);
                    pageIntent.putExtra("title",title);
                    pageIntent.putExtra("msg_content",msg_content);
                    //跳转
                    Intent[] intents = new Intent[2];
                    intents[0] = intent;
                    intents[1] = pageIntent;
                    context.startActivities(intents);
                }else{//app未启动
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle b = new Bundle();
                    b.putString("msg_content",msg_content);
                    b.putString("title",title);
                    b.putInt("msg_type",msg_type);
                    intent.putExtra("launchBundle",b);
                    context.startActivity(intent);
                }
                break;

            case 3://指定用户跳转到 系统公告
                if(SystemUtils.isAppAlive(context)){
                    Intent intent;
                    if (user==null || TextUtils.isEmpty(telphone) || !user.isAuto_login()) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    //跳转到跳转页面
                    Intent pageIntent = new Intent(context, NoticeDetailActivity.class);
                    // Case 3 passes type 1 and case 5 passes type 2 to the same
                    // NoticeDetailActivity, each with the parsed notice_id.
                    pageIntent.putExtra("type",1);
                    pageIntent.putExtra("notice_id", notice_id);
                    //跳转
                    Intent[] intents = new Intent[2];
                    intents[0] = intent;
                    intents[1] = pageIntent;
                    context.startActivities(intents);
                }else{//app未启动
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle b = new Bundle();
                    // The dead-process branch also puts msg_type into launchBundle, while the live
                    // branch gives the notice page only type and notice_id.
                    b.putInt("type",1);
                    b.putInt("notice_id", notice_id);
                    b.putInt("msg_type",msg_type);
                    intent.putExtra("launchBundle",b);
                    context.startActivity(intent);
                }
                break;

            case 4:// 指定用户跳转到 一个H5页面
                if(SystemUtils.isAppAlive(context)){
                    Intent intent;
                    if (user==null || TextUtils.isEmpty(telphone) || !user.isAuto_login()) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    //跳转到跳转页面
                    Intent pageIntent = new Intent(context, MyWebActivity.class);
                    // For type 4, msg_content is used as the page address and sent under "url",
                    // together with type 8 and the title.
                    pageIntent.putExtra("type",8);
                    pageIntent.putExtra("url",msg_content);
                    pageIntent.putExtra("title",title);
                    //跳转
                    Intent[] intents = new Intent[2];
                    intents[0] = intent;
                    intents[1] = pageIntent;
                    context.startActivities(intents);
                }else{//app未启动
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle b = new Bundle();
                    // Same values as the live branch, plus msg_type so the launch bundle records
                    // which case built it.
                    b.putInt("type",8);
                    b.putString("url",msg_content);
                    b.putInt("msg_type",msg_type);
                    b.putString("title",title);
                    intent.putExtra("launchBundle",b);
                    context.startActivity(intent);
                }
                break;

            case 5:// 指定用户跳转到 通知公告
                if(SystemUtils.isAppAlive(context)){
                    Intent intent;
                    if (user==null || TextUtils.isEmpty(telphone) || !user.isAuto_login()) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    //跳转到跳转页面
                    Intent pageIntent = new Intent(context, NoticeDetailActivity.class);
                    // Same page as case 3, told apart only by type 2 instead of 1.
                    pageIntent.putExtra("type",2);
                    pageIntent.putExtra("notice_id", notice_id);
                    //跳转
                    Intent[] intents = new Intent[2];
                    intents[0] = intent;
                    intents[1] = pageIntent;
                    context.startActivities(intents);
                }else{//app未启动
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.melvozo.teacher");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle b = new Bundle();
                    // Mirrors case 3's launch bundle except for type 2.
                    b.putInt("type",2);
                    b.putInt("notice_id", notice_id);
                    b.putInt("msg_type",msg_type);
                    intent.putExtra("launchBundle",b);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns the first locally stored User whose phone column equals telphone, or null when the
     * query gives null or no rows.
     */
    private User getUserByTelphone(String telphone){
        List<User> userList = LiteOrmUtil.getQueryByWhere(User.class,"phone", new String[]{telphone});
        if(userList == null || userList.size() == 0){
            return null;
        }else{
            return userList.get(0);
        }
    }

}
