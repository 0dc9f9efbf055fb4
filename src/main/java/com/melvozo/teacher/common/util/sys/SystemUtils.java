/*
 * Finds this app's entry in the running process list by matching the process name to the package
 * name. It then reports whether that entry exists and whether it is in the foreground.
 */
package com.melvozo.teacher.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 本应用进程是否在运行
     */
    public static boolean isAppAlive(Context context) {
        return getProcess(context) != null;
    }

    /**
     * 本应用是否在后台
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager.RunningAppProcessInfo process = getProcess(context);
        // No entry counts as background, and so does any importance other than FOREGROUND, e.g.
        // VISIBLE or SERVICE.
        return process == null || process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo getProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not found.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly like the package matches; a process named with a
                // ':suffix' is skipped.
                if (process.processName.equals(context.getPackageName())) {
                    return process;
                }
            }
        }
        return null;
    }
}
