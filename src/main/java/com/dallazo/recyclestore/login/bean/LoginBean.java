/*
 * Response bean for the login-type calls, holding the status code, message, token and the user's
 * profile. It and its nested UserBean implement Serializable, which SpUtil.putBean needs to store
 * the whole object.
 */
package com.dallazo.recyclestore.login.bean;

import java.io.Serializable;

/**
 * 登录 / 注册 / 修改密码 返回数据
 * 登录成功后整个对象存入 SpUtil（key "token"）
 */
public class LoginBean implements Serializable {

    /**
     * code : 200
     * msg : 登录成功
     * token : xxxx
     * user : {"mold":1,"realname":"张三","username":"13800000000","departmentName":"某某门店"}
     */

    private int code;
    private String msg;
    private String token;
    /**
     * Stays null when the response has no user field.
     */
    private UserBean user;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Must also stay Serializable, otherwise serializing the enclosing LoginBean fails.
     */
    public static class UserBean implements Serializable {
        /**
         * mold : 1 门店人员 2 回收人员 3 拆解人员 4 数据管理员
         */

        private int mold;
        private String realname;
        /**
         * username holds the account name, which is a phone number in the sample response, while
         * realname holds the person's name.
         */
        private String username;
        private String departmentName;

        public int getMold() {
            return mold;
        }

        public void setMold(int mold) {
            this.mold = mold;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }
    }
}
