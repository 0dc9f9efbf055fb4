package com.melvozo.teacher.mapper;

/**
 * 订单状态的文字
 */
public class StatusMapper {

    private static final String[] NAMES = {"", "待支付", "待确认", "服务中", "待评价", "已完成", "已取消", "已关闭"};

    /**
     * Index 0 is an empty placeholder. Status 0, negative values and values of 8 or more all
     * return "", while 1 to 7 index NAMES directly.
     */
    public static String getByStatus(int status) {
        return status > 0 && status < NAMES.length ? NAMES[status] : "";
    }
}
