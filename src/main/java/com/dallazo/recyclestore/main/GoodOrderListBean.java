/*
 * Holds one page of recovery orders: the reply's code and message wrap a PageBean with the page
 * number, a last-page flag and the orders on that page. A caller loading more pages can stop
 * requesting once isIsLastPage returns true. Each order, PageBean.ListBean, is Serializable so it
 * can be handed whole to another screen. GoodOrderDetailBean.RecoveryOrderBean extends it with
 * extra detail fields, so fields added here also appear on the detail order.
 */
package com.dallazo.recyclestore.main;

import java.io.Serializable;
import java.util.List;

/**
 * 回收订单列表（分页）
 */
public class GoodOrderListBean {

    /**
     * code : 200
     * msg : 成功
     * page : {"list":[...],"pageNum":1,"isLastPage":false}
     */

    private int code;
    private String msg;
    /**
     * Null until set, so reading page.getList() needs checks on both page and list.
     */
    private PageBean page;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {

        /**
         * The page number as reported; nothing here derives it from the list size or the flag.
         */
        private int pageNum;
        private boolean isLastPage;
        /**
         * Orders on this page in the order they were set; null until set.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Read as bean properties, isIsLastPage and setIsLastPage name the property isLastPage,
         * matching the field. Renaming them to isLastPage and setLastPage would turn the property
         * into lastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 订单，作为 "itemDetail" 传给订单详情
         * status : 0 已取消 1 新订单 2 待回收 3 已终止 4 已回收 5 已拆解
         * oldGoodsMold : 1 上门取货 2 送至门店
         * customerPicture / recoveryPicture : 逗号分隔的图片路径
         */
        public static class ListBean implements Serializable {

            private int id;
            /**
             * Stays 0 until set, and 0 is also one of the listed status codes. An order whose
             * status was never filled therefore looks the same as one with code 0.
             */
            private int status;
            /**
             * Stays 0 until set, which matches neither listed mode, so code that branches on 1 and
             * 2 needs a fallback case.
             */
            private int oldGoodsMold;
            /**
             * Plain int ids that are 0 until set; nothing here links them to other beans.
             */
            private int oldGoodsId;
            private int oldGoodsAttrId;
            private String oldGoodsName;
            private String oldGoodsPicture;
            /**
             * A double, so amounts such as 0.1 are not stored exactly. Adding 0.1 and 0.2 gives
             * 0.30000000000000004, so format to two decimals before showing a price.
             */
            private double price;
            private String orderNumber;
            private String departmentName;
            private String userRealName;
            private String phone;
            private String address;
            /**
             * The ID card holder name and number are kept as free strings with no length or format
             * check.
             */
            private String idcardName;
            private String idcard;
            private String remark;
            /**
             * Splitting "/a.png,/b.png" on commas gives two paths. An empty string splits into one
             * empty element and a null field throws, so orders without pictures need a check
             * first.
             */
            private String customerPicture;
            private String recoveryPicture;
            private String recoveryCompanyName;
            private String recoveryRealName;
            private String recoveryUserName;
            /**
             * Every time field is a string as received and is never parsed here. Sorting them as
             * text orders them correctly only if every value uses the same fixed-width layout.
             */
            private String orderTime;
            private String assignTime;
            private String assignRecoveryTime;
            private String recoveryTime;
            /**
             * These three stay null until set, so display code should treat null as no
             * cancellation data rather than as empty text.
             */
            private String cancelTime;
            private String cancelReason;
            private String cancelRemark;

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

            public int getOldGoodsId() {
                return oldGoodsId;
            }

            public void setOldGoodsId(int oldGoodsId) {
                this.oldGoodsId = oldGoodsId;
            }

            public int getOldGoodsAttrId() {
                return oldGoodsAttrId;
            }

            public void setOldGoodsAttrId(int oldGoodsAttrId) {
                this.oldGoodsAttrId = oldGoodsAttrId;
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

            public String getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(String userRealName) {
                this.userRealName = userRealName;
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

            public String getAssignRecoveryTime() {
                return assignRecoveryTime;
            }

            public void setAssignRecoveryTime(String assignRecoveryTime) {
                this.assignRecoveryTime = assignRecoveryTime;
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

            /**
             * 订单规格（本地组装显示）
             */
            public static class OrderInfoArrBean {

                /**
                 * A name and value row. Unlike its enclosing ListBean it is not Serializable, and
                 * ListBean holds no field of this type, so it does not travel with a serialized
                 * order.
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
}
