/*
 * Adapter for the card list: BaseQuickAdapter inflates the row layout and calls convert for each
 * position. convert fills two text views of the row from one CardBean.ListBean.
 */
package com.dallazo.recyclestore.center;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.bean.CardBean;

import java.util.List;

/**
 * Shows each card's holder name and ID number in center_card_list_item, or in the layout given.
 */
public class CardListAdapter extends BaseQuickAdapter<CardBean.ListBean, BaseViewHolder> {


    public CardListAdapter(@LayoutRes int layoutResId, @Nullable List<CardBean.ListBean> data) {
        super(layoutResId, data);
    }

    public CardListAdapter(@Nullable List<CardBean.ListBean> beanList) {
        super(R.layout.center_card_list_item, beanList);
    }

    public CardListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CardBean.ListBean item) {
        // A null item leaves the recycled row's texts as they were instead of failing.
        if (item != null) {
            helper.setText(R.id.card_tv_new_name, item.getName());
            helper.setText(R.id.card_tv_new_num, item.getIdcard());
        }
    }
}
