/*
 * Collects constants shared across the app: small integer type and result codes, string keys for
 * stored values, and server and download locations. The url fields are read from the
 * config.properties asset, and the download paths are built from the external storage directory,
 * once, when the class is first initialized.
 */
package com.melvozo.teacher.common.config;

import android.os.Environment;

import com.melvozo.teacher.common.util.sys.MD5Util;
import com.melvozo.teacher.common.util.sys.PropUtil;

/**
 * Description
 * sp_key
 * result_code
 * type
 */
public class Constant {

    public static final int T_0 = 0;

    public static final int T_1 = 1;

    public static final int T_2 = 2;

    public static final int T_3 = 3;

    public static final String SP_CUR_USER_TYPE = "cur_user_type";

    public static final String USER_TYPE_ORG = "cur_user_type_org";  // 机构类型

    public static final String USER_TYPE_COLLEGE = "cur_user_type_college";  // 学校类型

    /**
     * Non-final, so the URL strings in Api that read this during their own initialization are
     * runtime values, not compile-time constants; CP holds the same file name.
     */
    public static String URL = PropUtil.readAssetsProp("config.properties", "url");

    public static String URL_ADMIN = PropUtil.readAssetsProp("config.properties", "url_admin");

    public final static String PKG_NAME = "";

    public static final String SP_AUTHORIZATION = "sp_authorization";  // token

    public static final String SP_CUR_ACCOUNT_ID = "cur_account_id";  // userId

    public static final String SP_PRE_LOGIN_USER_TELPHONE = "sp_pre_login_user_telphone";

    public static final String SP_PRE_LOGIN_USER_LOGINNAME = "sp_pre_login_user_loginname";

    public static final String SP_START_COUNT = "sp_start_count";


    public static final String SP_LOCATION_PROVINCE = "sp_location_province";


    public static final String SP_LOCATION_PROVINCE_CODE = "sp_location_province_code";


    public final static int RESULT_LOGIN = 0x2;


    public static final String CUR_VERSION_CODE = "cur_version_code";

    public static final String CHECK_USER_STATE = "check_user_state";

    public static final String CP = "config.properties";

    public static final String ANDROID = "android";

    /**
     * APK_SAVEPATH copies this value at class initialization, so changing DOWNLOAD_ROOT_DIR later
     * does not move the save path.
     */
    public static String DOWNLOAD_ROOT_DIR = "download";

    public static String APK_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + DOWNLOAD_ROOT_DIR;

    /**
     * Resolves to the external storage root followed by /download/teacher.apk.
     */
    public static String APK_SAVEFILENAME = APK_SAVEPATH
            + "/teacher.apk";

    public static final String SP_APK_URL = "sp_apk_url";

    public static final String EXTRA_BUNDLE = "launchBundle";

    public static String xxxxxxusername = MD5Util
            .MD5("");

    public static String xxxxxxpassword = MD5Util
            .MD5("");

    public static final int RESULT_AREA = -1;

    public static final int RESULT_SELECT_PHOTO = 0x8;

    public static final int RESULT_SELECT_CAMERO = 0x9;

    public static final int RESULT_UPLOAD_AVATOR_SUCCESS = 0xA;

    public static final int RESULT_CORP_PIC = 0xB;

    /**
     * Unrelated to Api.START_TIME_RECORD despite the shared name; this one is a plain string, not
     * an endpoint.
     */
    public static final String START_TIME_RECORD = "com.melvozo.stu_start_time_record";

    public static final String TOKEN = "";

    public static final String END_TIME_RECORD = "";


}
