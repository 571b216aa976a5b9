/*
 * Holds one order's full detail: the reply's code and message around a RecoveryOrderBean.
 * RecoveryOrderBean inherits every order field from GoodOrderListBean.PageBean.ListBean. It adds
 * example and disassembly pictures, the disassembly company and time, and code image paths. It
 * also adds two name and value lists: attributes given when ordering and attributes recorded on
 * inspection. The outer bean, the order and both row types are Serializable, so the whole detail
 * can move between screens as one object.
 */
package com.dallazo.recyclestore.order;

import com.dallazo.recyclestore.main.GoodOrderListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（按 id 或按码值查询），作为 "goodOrderDetail" 在页面间传递
 */
public class GoodOrderDetailBean implements Serializable {

    /**
     * code : 200
     * msg : 成功
     * recoveryOrder : {"id":1,"status":4,"orderInfoArr":[{"name":"类型","value":"挂机"}],"codeImgArr":["/code1.png"],"reviewOrderInfoArr":[{"name":"品牌","value":"格力"}],...}
     */

    private int code;
    private String msg;
    /**
     * Null until set, so screens should check it before reading any order field.
     */
    private RecoveryOrderBean recoveryOrder;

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

    public RecoveryOrderBean getRecoveryOrder() {
        return recoveryOrder;
    }

    public void setRecoveryOrder(RecoveryOrderBean recoveryOrder) {
        this.recoveryOrder = recoveryOrder;
    }

    /**
     * status : 0 已取消 1 新订单 2 待回收 3 已终止 4 已回收 5 已拆解
     * oldGoodsMold : 1 上门取货 2 送至门店
     * customerPicture / recoveryPicture / examplePicture / disassemblyPicture : 逗号分隔的图片路径
     * codeImgArr : 二维码图片路径
     * 与列表中的订单字段相同，另有示例图、拆解信息与属性列表
     */
    public static class RecoveryOrderBean extends GoodOrderListBean.PageBean.ListBean {

        /**
         * These picture fields are single strings that may join several paths with commas. For
         * example, "/a.png,/b.png" splits into two, but a null value throws on split and must be
         * checked first.
         */
        private String examplePicture;
        private String disCompanyName;
        private String disassemblyTime;
        private String disassemblyPicture;
        /**
         * Unlike the picture strings, code images arrive as a real list with one path per element,
         * so no splitting is needed; it may still be null or empty.
         */
        private List<String> codeImgArr;
        /**
         * Rows given when ordering. This type is separate from GoodOrderListBean's
         * OrderInfoArrBean despite the same two fields, so objects of one cannot be assigned to
         * the other.
         */
        private List<OrderInfoArrBean> orderInfoArr;
        /**
         * Rows recorded on inspection. They have the same shape as orderInfoArr but a distinct
         * type, so code rendering both needs a loop or mapping for each.
         */
        private List<ReviewOrderInfoArrBean> reviewOrderInfoArr;

        public String getExamplePicture() {
            return examplePicture;
        }

        public void setExamplePicture(String examplePicture) {
            this.examplePicture = examplePicture;
        }

        public String getDisCompanyName() {
            return disCompanyName;
        }

        public void setDisCompanyName(String disCompanyName) {
            this.disCompanyName = disCompanyName;
        }

        public String getDisassemblyTime() {
            return disassemblyTime;
        }

        public void setDisassemblyTime(String disassemblyTime) {
            this.disassemblyTime = disassemblyTime;
        }

        public String getDisassemblyPicture() {
            return disassemblyPicture;
        }

        public void setDisassemblyPicture(String disassemblyPicture) {
            this.disassemblyPicture = disassemblyPicture;
        }

        public List<String> getCodeImgArr() {
            return codeImgArr;
        }

        public void setCodeImgArr(List<String> codeImgArr) {
            this.codeImgArr = codeImgArr;
        }

        public List<OrderInfoArrBean> getOrderInfoArr() {
            return orderInfoArr;
        }

        public void setOrderInfoArr(List<OrderInfoArrBean> orderInfoArr) {
            this.orderInfoArr = orderInfoArr;
        }

        public List<ReviewOrderInfoArrBean> getReviewOrderInfoArr() {
            return reviewOrderInfoArr;
        }

        public void setReviewOrderInfoArr(List<ReviewOrderInfoArrBean> reviewOrderInfoArr) {
            this.reviewOrderInfoArr = reviewOrderInfoArr;
        }

        /**
         * 下单时的产品属性
         */
        public static class OrderInfoArrBean implements Serializable {

            /**
             * A plain name and value pair with no checks; either may be null until set.
             */
            private String name;
            private String value;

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
        }

        /**
         * 回收时验货的产品属性
         */
        public static class ReviewOrderInfoArrBean implements Serializable {

            /**
             * Same two fields as OrderInfoArrBean, kept as a separate class so the two lists stay
             * typed apart.
             */
            private String name;
            private String value;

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
        }
    }
}
