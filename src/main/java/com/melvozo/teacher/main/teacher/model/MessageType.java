/*
 * Maps numeric message-type codes to their Rong message type strings, and checks whether a code is
 * known.
 */
package com.melvozo.teacher.main.teacher.model;

/**
 * 消息类型枚举
 */

public enum MessageType {
    RCVcMsg(1, "RC:VcMsg"),
    RCTxtMsg(2, "RC:TxtMsg"),
    RCImgMsg(3, "RC:ImgMsg"),
    RCImgTextMsg(4, "RC:ImgTextMsg"); //消息类型,1、语音消息；2、文本消息；3、图片消息；4、图文消息

    public int code;

    public String type;

    MessageType (Integer code, String type) {
        this.code = code;
        this.type = type;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Scans the constants in declaration order. For example, getTypeName(2) returns "RC:TxtMsg",
     * and an unknown code such as 7 returns an empty string.
     */
    public static String getTypeName(int code) {
        for (MessageType type: MessageType.values()) {
            // getCode returns an Integer, so comparing it with the int argument unboxes it and
            // compares numerically.
            if (type.getCode() == code) return type.getType();
        }
        return "";
    }

    /**
     * Returns the code itself when a constant has it, so getCodeValue(3) is 3 and getCodeValue(9)
     * is -1.
     */
    public static int getCodeValue(int code) {
        for (MessageType type: MessageType.values()) {
            if (type.getCode() == code) return type.getCode();
        }
        return -1;
    }

}
