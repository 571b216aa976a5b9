/*
 * Binds AttributeBean.ListBean items to rows of a RecyclerView through BaseQuickAdapter. Each row
 * shows the item's name, and an isSelected value of 1 switches the label to the pressed stroke
 * background and shows the select icon. Any other value gives the plain stroke and hides the icon.
 * Callers change the selection by updating isSelected on the items and refreshing the adapter.
 */
package com.dallazo.recyclestore.main;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.R;

import java.util.List;

public class MainGoodHeadAdapter extends BaseQuickAdapter<AttributeBean.ListBean, BaseViewHolder> {

    public MainGoodHeadAdapter(@LayoutRes int layoutResId, @Nullable List<AttributeBean.ListBean> data) {
        // Both list constructors inflate good_order_head_item.
        super(R.layout.good_order_head_item, data);
    }

    public MainGoodHeadAdapter(@Nullable List<AttributeBean.ListBean> data) {
        super(R.layout.good_order_head_item, data);
    }

    public MainGoodHeadAdapter(@LayoutRes int layoutResId) {
        // This one uses the given layout and starts with no data, so that layout must contain both
        // view ids used in convert.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeBean.ListBean item) {
        // A null item leaves the row as it was inflated or last bound.
        if (item != null) {
            helper.setText(R.id.good_order_tv_name,item.getName());
            // Both branches set background and icon visibility explicitly, so recycled rows never
            // keep the previous item's selection look.
            if ( item.getIsSelected()==1) {
                TextView text = helper.getView(R.id.good_order_tv_name);
                text.setBackgroundResource(R.drawable.edit_text_stroke_pressed);
                helper.setVisible(R.id.good_order_iv_select,true);
            } else {
                TextView text = helper.getView(R.id.good_order_tv_name);
                text.setBackgroundResource(R.drawable.edit_text_stroke);
                helper.setVisible(R.id.good_order_iv_select,false);
            }
        }
    }
}
