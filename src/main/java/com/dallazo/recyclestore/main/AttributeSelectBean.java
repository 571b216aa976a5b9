/*
 * Carries one chosen attribute as a name and value pair. The outer class has no fields of its own
 * and only scopes ListBean, so a submission is a list of ListBean entries.
 */
package com.dallazo.recyclestore.main;

/**
 * 选中的产品属性，fastjson 转成 [{"name":"品牌","value":"格力"}] 提交
 */
public class AttributeSelectBean {

    public static class ListBean {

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
