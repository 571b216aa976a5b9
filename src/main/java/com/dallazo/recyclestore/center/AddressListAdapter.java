/*
 * Draws one address row per item: area info and street address on two lines, and a checkbox ticked
 * when isSelected is 1. Registering the update, delete and checkbox ids lets taps on them reach
 * the activity's item-child listener.
 */
package com.dallazo.recyclestore.center;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.bean.AddressBean;

import java.util.List;

/**
 * content: 地址管理 列表 适配器
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressBean.UserAddressListBean, BaseViewHolder> {

    /**
     * 布局固定为 center_address_list_item，layoutResId 不使用
     */
    public AddressListAdapter(@LayoutRes int layoutResId, @Nullable List<AddressBean.UserAddressListBean> data) {
        super(R.layout.center_address_list_item, data);
    }

    public AddressListAdapter(@Nullable List<AddressBean.UserAddressListBean> data) {
        super(R.layout.center_address_list_item, data);
    }

    /**
     * This constructor keeps the given layout, and convert still expects the row ids used below to
     * exist in it.
     */
    public AddressListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.UserAddressListBean item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item != null) {
            // 设置控件可点击
            helper.addOnClickListener(R.id.address_tv_update)
                    .addOnClickListener(R.id.address_tv_del)
                    .addOnClickListener(R.id.address_cb);

            // 赋值
            helper.setText(R.id.address_tv_name, item.getAreaInfo() + "\r\n" + item.getAddress());
            CheckBox checkBox = helper.getView(R.id.address_cb);
            // Only the value 1 ticks the box. Both branches set the state because rows are reused
            // and would otherwise keep a previous row's checkbox state.
            if (item.getIsSelected() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }
}
