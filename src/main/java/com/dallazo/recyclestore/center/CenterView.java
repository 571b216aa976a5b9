package com.dallazo.recyclestore.center;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.center.bean.AddressBean;
import com.dallazo.recyclestore.center.bean.CardBean;

/**
 * 我的模块
 */

public interface CenterView extends BaseView {
    //加载地址列表
    void getAddressListSuccess(AddressBean addressBean);

    //新增地址成功
    void getAddressAddSuccess(AddressBean addressBean);

    //删除地址成功
    void getAddressDelSuccess(AddressBean addressBean, int position);
    //加载身份证列表
    void getCardListSuccess(CardBean cardBean);

    //新增身份证成功
    void getCardAddSuccess(CardBean cardBean);


}
