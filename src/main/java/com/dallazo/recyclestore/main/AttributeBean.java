/*
 * Holds the reply of the old-goods attribute query: a result code and message, the default contact
 * details of the person ordering, and a list of item types. Each type carries its own attributes,
 * and each attribute packs its options into one comma-separated string. The item-type entries also
 * have isSelected and attributeName fields beside the reply fields, so a selection screen can keep
 * its state in the same objects. Only the innermost attribute class is Serializable, so that list
 * can be passed on its own while the enclosing beans cannot.
 */
package com.dallazo.recyclestore.main;

import java.io.Serializable;
import java.util.List;

/**
 * 旧物品属性列表
 * list 为物品的类型（顶部选择），每个类型带自己的属性 attributeArr；userInfo 为下单人的默认信息
 */
public class AttributeBean {

    /**
     * code : 200
     * msg : 成功
     * userInfo : {"address":"广东省广州市某某路1号","name":"张三","idcard":"440100199001011234","phone":"13800000000"}
     * list : [{"name":"挂机","customerPicture":"/a.png,/b.png","examplePicture":"/c.png","scanNumber":2,"attributeArr":[{"name":"品牌","value":"格力,美的,其它","isCheckbox":0}]}]
     */

    private int code;
    private String msg;
    /**
     * Stays null until setUserInfo is called, so readers should check it before reading the
     * contact fields.
     */
    private UserInfoBean userInfo;
    /**
     * One entry per item type, kept in the order it was set; null until set.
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

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Plain string holder for address, name, ID card number and phone; nothing here checks format,
     * so empty or malformed values pass through unchanged.
     */
    public static class UserInfoBean {

        private String address;
        private String name;
        private String idcard;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public static class ListBean {
        /**
         * isSelected : 本地选中状态 1 选中 0 未选中
         * attributeName : 本地记录选项所属的属性名
         */

        private String name;
        /**
         * An int flag rather than a boolean; it is 0 until set, and the setter accepts any value
         * without checking it.
         */
        private int isSelected;
        private String attributeName;
        /**
         * Both picture fields hold image paths as one string. The sample above joins two paths
         * with a comma, so splitting it gives two images. In Java, splitting an empty string gives
         * one empty element, and a null field throws when split, so check before splitting.
         */
        private String customerPicture;
        private String examplePicture;
        /**
         * Plain int that is 0 until set; nothing here bounds it.
         */
        private int scanNumber;
        private List<AttributeArrBean> attributeArr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getCustomerPicture() {
            return customerPicture;
        }

        public void setCustomerPicture(String customerPicture) {
            this.customerPicture = customerPicture;
        }

        public String getExamplePicture() {
            return examplePicture;
        }

        public void setExamplePicture(String examplePicture) {
            this.examplePicture = examplePicture;
        }

        public int getScanNumber() {
            return scanNumber;
        }

        public void setScanNumber(int scanNumber) {
            this.scanNumber = scanNumber;
        }

        public List<AttributeArrBean> getAttributeArr() {
            return attributeArr;
        }

        public void setAttributeArr(List<AttributeArrBean> attributeArr) {
            this.attributeArr = attributeArr;
        }

        /**
         * Splitting value on commas gives the options: the sample value with three comma-separated
         * entries yields three choices for that attribute.
         */
        public static class AttributeArrBean implements Serializable {
            /**
             * value : 选项，逗号分隔
             * isCheckbox : 1 多选 0 单选
             */

            private String name;
            private String value;
            /**
             * A boxed Integer, so it is null until set. A comparison such as isCheckbox == 1
             * unboxes it and throws NullPointerException when null, so test for null first.
             */
            private Integer isCheckbox;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Integer getIsCheckbox() {
                return isCheckbox;
            }

            public void setIsCheckbox(Integer isCheckbox) {
                this.isCheckbox = isCheckbox;
            }
        }
    }
}
