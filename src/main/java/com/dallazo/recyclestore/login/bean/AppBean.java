/*
 * Minimal response bean holding only a status code and a message, for replies that carry no other
 * data.
 */
package com.dallazo.recyclestore.login.bean;

/**
 * 通用返回（发送验证码）
 */
public class AppBean {

    /**
     * code : 200
     * msg : 发送成功
     */

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
