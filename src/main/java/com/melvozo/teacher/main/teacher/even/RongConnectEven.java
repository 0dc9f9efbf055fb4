package com.melvozo.teacher.main.teacher.even;

/**
 * @描述 连接融云成功后
 */
public class RongConnectEven {
}
