/*
 * Callback contract through which DismantlePresenter hands a parsed order with response code 200
 * back to its screen.
 */
package com.dallazo.recyclestore.storediss;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;

/**
 * @任务描述:拆解
 */
public interface DismantleView extends BaseView {
    void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean);
}
