/*
 * Shows the review attribute name and value pairs as list rows, in the same row layout as the
 * order attribute list.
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
 * 描述：复核属性的适配器
 */

public class GoodOrderCheckAttributeAdapter extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean, BaseViewHolder> {
    public GoodOrderCheckAttributeAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> data) {
        super(R.layout.order_detail_attribute, data);
    }

    public GoodOrderCheckAttributeAdapter(@Nullable List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> data) {
        super(R.layout.order_detail_attribute, data);
    }

    /**
     * This constructor binds with the layout passed in, which must hold the name and value text
     * views.
     */
    public GoodOrderCheckAttributeAdapter(@LayoutRes int layoutResId) {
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
