/*
 * Displays image URL strings in order_detail_pic rows, loading each into the row's image view
 * through GlideUtil.
 */
package com.dallazo.recyclestore.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.recyclestore.R;

import java.util.ArrayList;

public class GoodOrderPicDismantleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Whatever int is passed here, the row layout stays order_detail_pic. A custom layout takes
     * effect only through the single-int constructor.
     */
    public GoodOrderPicDismantleAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<String> data) {
        super(R.layout.order_detail_pic, data);
    }

    public GoodOrderPicDismantleAdapter(@Nullable ArrayList<String> data) {
        super(R.layout.order_detail_pic, data);
    }

    public GoodOrderPicDismantleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null URL is skipped, so the row's image view is not updated. Non-null values are
        // loaded as complete URLs, since nothing is prepended.
        if(item != null){
            GlideUtil.loadUrlPhoto(mContext, item, (ImageView) helper.getView(R.id.order_detail_iv_pic));
        }
    }
}
