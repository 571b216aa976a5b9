/*
 * Shows an order's attribute name and value pairs as list rows.
 */
package com.dallazo.recyclestore.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;

import java.util.List;

/**
 * 描述：订单属性的适配器
 */

public class GoodOrderAttributeAdapter extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean, BaseViewHolder> {
    public GoodOrderAttributeAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> data) {
        super(R.layout.order_detail_attribute, data);
    }

    public GoodOrderAttributeAdapter(@Nullable List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> data) {
        super(R.layout.order_detail_attribute, data);
    }

    /**
     * Unlike the other two constructors, this one binds with the layout passed in. That layout
     * must contain the two text views that convert fills.
     */
    public GoodOrderAttributeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean item) {
        if (item!=null) {
            helper.setText(R.id.order_detail_tv_name,item.getName()+"：");
            helper.setText(R.id.order_detail_tv_value,item.getValue());
        }
    }
}
