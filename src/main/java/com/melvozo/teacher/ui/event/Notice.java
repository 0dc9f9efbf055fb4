package com.melvozo.teacher.ui.event;

/**
 * 通知列表需要刷新
 */
public class Notice {
}
