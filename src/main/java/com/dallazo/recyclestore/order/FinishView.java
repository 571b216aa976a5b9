/*
 * Callbacks FinishPresenter calls with the parsed order detail, attribute list and submit result,
 * each only after a code 200 reply.
 */
package com.dallazo.recyclestore.order;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.main.AttributeBean;

public interface FinishView extends BaseView {

    void getGoodOrderDataSuccess(GoodOrderDetailBean goodOrderDetailBean);

    void getAttributeDataSuccess(AttributeBean attributeBean);

    void getOrderFinishSuccess(AttributeBean attributeBean);
}
