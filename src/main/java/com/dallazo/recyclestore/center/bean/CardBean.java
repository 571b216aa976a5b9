/*
 * Bean that mirrors the ID card list and add responses: a status code, a message and a list of
 * entries, each with an id, a name and an ID card number.
 */
package com.dallazo.recyclestore.center.bean;

import java.util.List;

/**
 * 身份证管理 列表 / 新增 返回数据
 */
public class CardBean {

    /**
     * code : 200
     * msg : 成功
     * list : [{"id":1,"name":"张三","idcard":"440100199001011234"}]
     */

    private int code;
    private String msg;
    /**
     * Stays null if the response carries no list field.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an enclosing CardBean.
     */
    public static class ListBean {

        private int id;
        private String name;
        /**
         * The ID number is held as a String, so leading zeros and a non-digit last character are
         * kept.
         */
        private String idcard;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
