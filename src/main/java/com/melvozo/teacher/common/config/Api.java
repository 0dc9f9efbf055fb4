/*
 * Defines server endpoint URLs as static strings, each formed by appending a path to Constant.URL,
 * and the static block gathers thirteen of them into apiCommonList. URL is not a compile-time
 * constant, so every value is computed when Api is initialized, and that first initializes
 * Constant, which reads the configured url.
 */
package com.melvozo.teacher.common.config;

import static com.melvozo.teacher.common.config.Constant.URL;

import java.util.ArrayList;
import java.util.List;

public class Api {

    /**
     * Populated only by the static block at the end; static initializers run in source order, so
     * every string the block adds is already set when it runs.
     */
    public static List<String> apiCommonList = new ArrayList<>();

    /**
     * The path is appended with no separator, so any slash between host and path must come from
     * the configured url; a null url would produce strings starting with "null".
     */
    public static final String SMS_CreateCode = URL + "api/SMS/CreateCode";

    public static final String SMS_VaildCode = URL + "api/SMS/VaildCode";

    public static final String update_password = URL + "api/user/forgotpwd";

    public static final String base_newnotic = URL + "api/base/newnotic";

    /**
     * Teacher-specific calls use the apiteacher prefix and shared ones use api; this login differs
     * from NEW_LOGIN_TEA, which points at api/login/teaapp.
     */
    public static final String login = URL + "apiteacher/login";

    public static final String detail_notice_sys = URL + "api/view/notic/detail";

    public static final String list_notice_sys = URL + "api/base/noticlist";

    public static final String update_version = URL + "api/update/version";

    public static final String sysConfig_url = URL + "api/sysconfig/getSysConfigList";

    public static final String jpush_url = URL + "api/jpush/config";

    /**
     * 教师
     */

    public static final String teacher_chatnum = URL + "apiteacher/teacher/chatnum"; //沟通列表条数

    public static final String add_feedback = URL + "apiteacher/teacher/addopinion"; //用户反馈意见

    /**
     * 学生
     */

    public static final String student_list = URL + "apiteacher/student/list"; //学生列表

    public static final String student_list_only = URL + "apiteacher/student/getListByPhones"; //学生列表

    public static final String student_chatstudents = URL + "apiteacher/student/chatstudents"; //沟通的天数

    public static final String student_chatlist = URL + "apiteacher/student/chatlist"; //沟通记录列表

    /**
     * 学校
     */

    public static final String list_notice_sch = URL + "apiteacher/teacher/noticlist"; //老师获取班级通知

    public static final String detail_notice_sch = URL + "apiteacher/view/teacherNotice/detail"; //获取老师通知详情

    public static final String school_newnotic = URL + "apiteacher/teacher/newnotic"; //老师新增班级通知

    public static final String getNameByCode = URL + "api/base/getNameByCode"; //根据code查询学校节点数据

    /**
     * These three subject category paths carry neither prefix and sit directly under the base url.
     */
    public static final String baseSubjectCategory_list = URL + "baseSubjectCategory/list"; //科目列表接口

    public static final String baseSubjectCategory_getListByDepth = URL + "baseSubjectCategory/getListByDepth"; //科目列表接口

    public static final String baseSubjectCategory_getListByParent = URL + "baseSubjectCategory/getListByParent"; //科目列表接口

    public static final String baseArea_getProvince = URL + "api/base/getProvince";

    public static final String upload_user_avator = URL + "api/user/changePhoto"; //用户修改头像

    public static final String chat_token = URL + "api/chat/token";

    public static final String upload = URL + "apiteacher/upload";

    /**
     * Sits under api/teacher rather than apiteacher, unlike the other teacher endpoints.
     */
    public static final String getChatTimes = URL + "api/teacher/getChatTimes"; //获取教师和学生交流次数的统计

    public static final String NEW_LOGIN_TEA = URL + "api/login/teaapp";

    public static final String GET_SUBJECT_ENTITY = URL + "api/getSubjectEntity"; //根据学校code 和num查询学校实体

    /**
     * Shares its name with Constant.END_TIME_RECORD, and the next field shares its name with
     * Constant.START_TIME_RECORD, but those hold non-URL strings, so static imports from both
     * classes would clash.
     */
    public static final String END_TIME_RECORD = URL + "api/logout";

    public static final String START_TIME_RECORD = URL + "api/loginRecord";

    public static final String STU_QUESTIONDETAIL = URL + "api/school/questionDetail"; //获取问答详情

    public static final String STU_QUESTIONLIST = URL + "api/school/questionList";

    /**
     * 学生（另一版本）
     */

    public static final String student_list_type = URL + "apiteacher/student/listByType"; //按类型的学生列表

    public static final String student_mass_list = URL + "apiteacher/student/massList"; //群发消息的学生列表

    public static final String student_file = URL + "apiteacher/student/file"; //学生档案

    public static final String student_mark = URL + "apiteacher/student/mark"; //标记学生身份

    public static final String list_notice_teacher = URL + "api/base/teacherNoticList"; //老师的系统通知列表

    public static final String delete_notice = URL + "apiteacher/teacher/deleteNotice"; //删除通知

    public static final String message_notify = URL + "apiteacher/message/notify"; //群发前发送验证码

    public static final String chat_autoreply_status = URL + "apiteacher/chat/autoReplyStatus"; //自动回复状态

    public static final String chat_autoreply_toggle = URL + "apiteacher/chat/toggleAutoReply"; //切换自动回复

    /**
     * 直播室
     */

    public static final String live_list = URL + "apiteacher/live/list"; //可邀请的直播室

    public static final String live_my = URL + "apiteacher/live/my"; //我的直播

    public static final String live_detail = URL + "apiteacher/live/detail"; //直播室详情

    public static final String live_apply = URL + "apiteacher/live/apply"; //申请直播

    public static final String live_mute_status = URL + "apiteacher/live/muteStatus"; //禁言状态

    public static final String live_mute = URL + "apiteacher/live/mute"; //禁言/解除禁言

    /**
     * 订单
     */

    public static final String order_list = URL + "apiteacher/order/list"; //订单列表

    public static final String order_detail = URL + "apiteacher/order/detail"; //订单详情

    public static final String order_delete = URL + "apiteacher/order/delete"; //删除订单

    public static final String order_finish = URL + "apiteacher/order/finish"; //完成订单

    public static final String order_account = URL + "apiteacher/order/account"; //账户月度收入

    public static final String order_open = URL + "apiteacher/order/open"; //拆开订单收入红包

    public static final String about_us = URL + "api/view/about"; //关于我们页面

    static {

        // The thirteen entries cover login, SMS codes, password reset, system notices, version
        // update, system config, push config, school code lookup and province lookup; login is the
        // only apiteacher path among them.
        apiCommonList.add(login);
        apiCommonList.add(SMS_CreateCode);
        apiCommonList.add(SMS_VaildCode);
        apiCommonList.add(update_password);
        apiCommonList.add(base_newnotic);
        apiCommonList.add(detail_notice_sys);
        apiCommonList.add(list_notice_sys);
        apiCommonList.add(update_version);
        apiCommonList.add(sysConfig_url);
        apiCommonList.add(jpush_url);

        apiCommonList.add(getNameByCode);
        apiCommonList.add(baseArea_getProvince);

        apiCommonList.add(NEW_LOGIN_TEA);

    }
}
