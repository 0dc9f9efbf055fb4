/*
 * Reads one string resource through the application instance, so callers need no Context of their
 * own.
 */
package com.melvozo.teacher.util;

import com.melvozo.teacher.App;
import com.melvozo.teacher.R;

public class AppInfo {

    /**
     * 分享网页时的摘要
     */
    public static String getAppSummary() {
        return App.getInstance().getString(R.string.widgets_app_summary);
    }
}
