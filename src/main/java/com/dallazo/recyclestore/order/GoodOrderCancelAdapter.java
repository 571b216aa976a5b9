package com.dallazo.recyclestore.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.R;

import java.util.List;

/**
 * Renders each cancel reason as a checkbox row whose checked state mirrors the item's isSelected
 * flag.
 */
public class GoodOrderCancelAdapter extends BaseQuickAdapter<GoodOrderCancelBean.ListBean, BaseViewHolder> {
    public GoodOrderCancelAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderCancelBean.ListBean> data) {
        super(R.layout.good_order_cancel_item, data);
    }

    public GoodOrderCancelAdapter(@Nullable List<GoodOrderCancelBean.ListBean> data) {
        super(R.layout.good_order_cancel_item, data);
    }

    /**
     * This constructor binds with the layout passed in. That layout must contain the
     * order_cancel_cb_reason checkbox.
     */
    public GoodOrderCancelAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodOrderCancelBean.ListBean item) {
        if (item!=null) {
            helper.setText(R.id.order_cancel_cb_reason,item.getReason());
            CheckBox cBox= helper.getView(R.id.order_cancel_cb_reason);
            if (item.getIsSelected()==1) {
                cBox.setChecked(true);
            }else {
                cBox.setChecked(false);
            }
        }
    }
}
