/*
 * View contract for order-list results: one callback per GoodListPresenter request.
 */
package com.dallazo.recyclestore.main;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.order.GoodOrderCancelBean;

public interface GoodListView extends BaseView {

    void getOrderListSuccess(GoodOrderListBean goodOrderListBean);

    void getCancelReasonSuccess(GoodOrderCancelBean goodOrderCancelBean);

    /**
     * Called only after a cancellation submit returns code 200.
     */
    void getCancelSubmitSuccess(GoodOrderCancelBean goodOrderCancelBean);
}
