/*
 * Models the province, city and store tree returned for store selection, along with the code and
 * message the reply carries. Each level implements IPickerViewData and returns its name as the
 * picker text, so the three nested lists can feed the pickerview library's option picker directly.
 * Only the store level has an id, which is what identifies the chosen store. Provinces and cities
 * are known only by name and position.
 */
package com.dallazo.recyclestore.main;

import com.bigkoo.pickerview.contract.IPickerViewData;

import java.util.List;

/**
 * 城市对应的门店（省 - 市 - 门店 三级），提交订单也用它解析 code / msg
 */
public class CityStoreBean {

    /**
     * code : 200
     * msg : 成功
     * areaInfo : [{"name":"广东省","children":[{"name":"广州市","children":[{"id":1,"name":"天河门店"}]}]}]
     */

    private int code;
    private String msg;
    /**
     * Index i here, j in that province's children and k in that city's children together locate
     * one store. For example, (0,0,0) is the first store of the first city of the first province.
     */
    private List<AreaInfoBean> areaInfo;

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

    public List<AreaInfoBean> getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(List<AreaInfoBean> areaInfo) {
        this.areaInfo = areaInfo;
    }

    /**
     * 省
     */
    public static class AreaInfoBean implements IPickerViewData {

        private String name;
        /**
         * Null until set, so walking the tree needs a null check at each level before indexing.
         */
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        @Override
        public String getPickerViewText() {
            // The picker displays exactly this string, so a null name reaches the picker as null.
            return name;
        }

        /**
         * 市
         */
        public static class ChildrenBeanX implements IPickerViewData {

            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            /**
             * 门店
             */
            public static class ChildrenBean implements IPickerViewData {

                /**
                 * The only numeric key in the tree; it stays 0 until setId is called.
                 */
                private int id;
                private String name;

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

                @Override
                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}
