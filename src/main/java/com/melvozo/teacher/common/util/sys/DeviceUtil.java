/*
 * Reads this app's own PackageInfo; if the lookup fails it returns an empty PackageInfo with
 * default fields, so callers never get null.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceUtil {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
