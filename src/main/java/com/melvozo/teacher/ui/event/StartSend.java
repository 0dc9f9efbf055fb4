package com.melvozo.teacher.ui.event;

/**
 * 开始发送通知
 */

public class StartSend {

}
