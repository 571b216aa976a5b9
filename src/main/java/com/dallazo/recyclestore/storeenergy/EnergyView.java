/*
 * Callbacks that EnergyPresenter uses. Showing and stopping loading come from BaseView, and the
 * success callback is declared here.
 */
package com.dallazo.recyclestore.storeenergy;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;

public interface EnergyView extends BaseView {
    void getGoodCodeDataSuccess(GoodOrderDetailBean result);
}
