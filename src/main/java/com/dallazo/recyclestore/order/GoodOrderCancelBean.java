/*
 * Holds the reasons offered for ending a recovery, along with the reply's code and message. Each
 * reason is a plain string paired with an int isSelected flag. A list screen can therefore keep
 * its choices in the beans themselves and read them back when submitting.
 */
package com.dallazo.recyclestore.order;

import java.util.List;

/**
 * 终止回收 原因列表 / 提交 返回数据
 */
public class GoodOrderCancelBean {

    /**
     * code : 200
     * msg : 成功
     * list : [{"reason":"客户不在家"}]
     */

    private int code;
    private String msg;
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

    public static class ListBean {
        /**
         * isSelected : 本地选中状态 1 选中 0 未选中
         */

        private String reason;
        /**
         * 0 until set, so a freshly filled list starts with nothing chosen. The setter accepts any
         * int, and other values are not rejected.
         */
        private int isSelected;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
