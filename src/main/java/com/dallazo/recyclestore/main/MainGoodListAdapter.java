/*
 * Binds each goods entry to a list row. It builds the photo address by putting a fixed host in
 * front of the entry's photo path, loads that image into the logo view through GlideUtil, and
 * shows the entry's name.
 */
package com.dallazo.recyclestore.main;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.recyclestore.R;

import java.util.List;

public class MainGoodListAdapter extends BaseQuickAdapter<MainGoodBean.ListBean, BaseViewHolder> {


    public MainGoodListAdapter(@LayoutRes int layoutResId, @Nullable List<MainGoodBean.ListBean> data) {
        super(R.layout.fragment_main_list_item, data);
    }

    public MainGoodListAdapter(@Nullable List<MainGoodBean.ListBean> data) {
        super(R.layout.fragment_main_list_item, data);
    }

    public MainGoodListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainGoodBean.ListBean item) {
        // A null entry leaves the recycled row's image and name as they were.
        if (item != null){
            String photoUrl = "http://www.store.example/" + item.getPhoto();
            // The empty-picture drawable is passed for both drawable arguments of loadUrlImage.
            GlideUtil.loadUrlImage(mContext, photoUrl, R.drawable.ic_empty_picture, R.drawable.ic_empty_picture, (ImageView) helper.getView(R.id.main_iv_logo));
            helper.setText(R.id.main_tv_name, item.getName());
       }

    }
}
