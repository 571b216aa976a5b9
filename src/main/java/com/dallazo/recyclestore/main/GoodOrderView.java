/*
 * View contract for order creation: attribute list, store list and order-submit results.
 */
package com.dallazo.recyclestore.main;

import com.dallazo.basemodel.base.BaseView;

public interface GoodOrderView extends BaseView {

    void getAttributeDataSuccess(AttributeBean attributeBean);

    void getCityDataSuccess(CityStoreBean cityStoreBean);

    void getOrderSubmitSuccess(CityStoreBean cityStoreBean);
}
