/*
 * Holder for the outer layer of every API response, read before the payload itself.
 */
package com.melvozo.teacher.main.common.model;

/**
 * 接口返回的外层数据：{"CODE":1|0,"msg":..,"data":..,"total":..}，data 保留原始 JSON 文本
 */
public class ApiModel {

    /**
     * Upper-case CODE matches the response key exactly. As an int, it is 0 on a new instance.
     */
    private int CODE;
    private String msg;
    /**
     * Kept as raw text so that each caller can parse it into its own type later.
     */
    private String data;
    private int total;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
