/*
 * Plain bean whose getters and setters mirror the address response JSON: a status code, a message
 * and the list of addresses. Each address carries an id, region text, street address and a default
 * flag.
 */
package com.dallazo.recyclestore.center.bean;

import java.util.List;

/**
 * 地址管理 列表 / 新增 / 更新 / 删除 返回数据
 */
public class AddressBean {

    /**
     * code : 200
     * msg : 成功
     * userAddressList : [{"id":1,"areaInfo":"广东省广州市天河区","address":"某某路1号","isSelected":1}]
     */

    private int code;
    private String msg;
    /**
     * Stays null when the response has no userAddressList field.
     */
    private List<UserAddressListBean> userAddressList;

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

    public List<UserAddressListBean> getUserAddressList() {
        return userAddressList;
    }

    public void setUserAddressList(List<UserAddressListBean> userAddressList) {
        this.userAddressList = userAddressList;
    }

    /**
     * Static nested class, so it can be created without an enclosing AddressBean.
     */
    public static class UserAddressListBean {
        /**
         * isSelected : 1 默认地址 0 非默认
         */

        private int id;
        /**
         * Region part of the address, kept apart from the street part in address.
         */
        private String areaInfo;
        private String address;
        /**
         * Int flag rather than boolean: 1 marks the default address and 0 any other.
         */
        private int isSelected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
