/*
 * One key and value pair of strings, with p_code serving as the key.
 */
package com.melvozo.teacher.main.teacher.model;

/**
 * 系统配置项 (api/sysconfig/getSysConfigList)
 */
public class SysConfig {
    private String p_code;
    private String value;

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
