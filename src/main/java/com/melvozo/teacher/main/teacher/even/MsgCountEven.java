package com.melvozo.teacher.main.teacher.even;

/**
 * @描述 消息未读条数改变的消息
 */

public class MsgCountEven {

}
