package com.dallazo.recyclestore.order;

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
     */
    public static class RecoveryOrderBean implements Serializable {

        private int id;
        private int status;
        private int oldGoodsMold;
        private String oldGoodsName;
        private String oldGoodsPicture;
        private String examplePicture;
        private double price;
        private String orderNumber;
        private String departmentName;
        private String phone;
        private String address;
        private String idcardName;
        private String idcard;
        private String remark;
        private String customerPicture;
        private String recoveryPicture;
        private String recoveryCompanyName;
        private String recoveryRealName;
        private String recoveryUserName;
        private String orderTime;
        private String assignTime;
        private String recoveryTime;
        private String cancelTime;
        private String cancelReason;
        private String cancelRemark;
        private String disCompanyName;
        private String disassemblyTime;
        private String disassemblyPicture;
        private List<String> codeImgArr;
        private List<OrderInfoArrBean> orderInfoArr;
        private List<ReviewOrderInfoArrBean> reviewOrderInfoArr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOldGoodsMold() {
            return oldGoodsMold;
        }

        public void setOldGoodsMold(int oldGoodsMold) {
            this.oldGoodsMold = oldGoodsMold;
        }

        public String getOldGoodsName() {
            return oldGoodsName;
        }

        public void setOldGoodsName(String oldGoodsName) {
            this.oldGoodsName = oldGoodsName;
        }

        public String getOldGoodsPicture() {
            return oldGoodsPicture;
        }

        public void setOldGoodsPicture(String oldGoodsPicture) {
            this.oldGoodsPicture = oldGoodsPicture;
        }

        public String getExamplePicture() {
            return examplePicture;
        }

        public void setExamplePicture(String examplePicture) {
            this.examplePicture = examplePicture;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdcardName() {
            return idcardName;
        }

        public void setIdcardName(String idcardName) {
            this.idcardName = idcardName;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCustomerPicture() {
            return customerPicture;
        }

        public void setCustomerPicture(String customerPicture) {
            this.customerPicture = customerPicture;
        }

        public String getRecoveryPicture() {
            return recoveryPicture;
        }

        public void setRecoveryPicture(String recoveryPicture) {
            this.recoveryPicture = recoveryPicture;
        }

        public String getRecoveryCompanyName() {
            return recoveryCompanyName;
        }

        public void setRecoveryCompanyName(String recoveryCompanyName) {
            this.recoveryCompanyName = recoveryCompanyName;
        }

        public String getRecoveryRealName() {
            return recoveryRealName;
        }

        public void setRecoveryRealName(String recoveryRealName) {
            this.recoveryRealName = recoveryRealName;
        }

        public String getRecoveryUserName() {
            return recoveryUserName;
        }

        public void setRecoveryUserName(String recoveryUserName) {
            this.recoveryUserName = recoveryUserName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getAssignTime() {
            return assignTime;
        }

        public void setAssignTime(String assignTime) {
            this.assignTime = assignTime;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public void setRecoveryTime(String recoveryTime) {
            this.recoveryTime = recoveryTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getCancelRemark() {
            return cancelRemark;
        }

        public void setCancelRemark(String cancelRemark) {
            this.cancelRemark = cancelRemark;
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
