/*
 * Binds one order per row of the list layout: store, order number, customer, phone, price, goods
 * name and the first customer photo, then a state label and a time. The list type in type chooses
 * the state text; for type 0 it is read from the order status instead. Only the two-argument
 * constructor sets type, and it takes it from the parameter named layoutResId while always
 * inflating good_order_list_item; the other constructors leave type at 0. Every bound row
 * registers its cancel and detail buttons for the adapter's child click callbacks.
 */
package com.dallazo.recyclestore.storeman;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

import java.util.List;

public class GoodOrderHistoryListAdapter extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, BaseViewHolder> {
    /**
     * 0 means the state follows each order's status, 1 always shows 已终止 and 2 always shows 已回收;
     * any other value sets neither state nor time text.
     */
    private int type;

    /**
     * The int is stored as the list type, not used as a layout; the row layout is fixed.
     */
    public GoodOrderHistoryListAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
        this.type = layoutResId;
    }

    public GoodOrderHistoryListAdapter(@Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
    }

    /**
     * Here the argument is the row layout, and type stays 0.
     */
    public GoodOrderHistoryListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean item) {
        // A null item leaves the row's views exactly as they were.
        if (item != null) {
            helper.setText(R.id.order_list_tv_store, "回收门店：" + item.getDepartmentName());
            helper.setText(R.id.order_list_tv_number, "订单编号：" + item.getOrderNumber());
            helper.setText(R.id.order_list_tv_customer, "消费者：" + item.getUserRealName());
            helper.setText(R.id.order_list_tv_phone, item.getPhone());
            // A price of 0 counts as not yet known and shows 暂无; a price of 30 shows "¥ 30" and
            // "合计：30".
            if (item.getPrice() == 0) {
                helper.setText(R.id.order_list_tv_price, "暂无");
                helper.setText(R.id.order_list_tv_total, "合计：暂无");
            } else {
                helper.setText(R.id.order_list_tv_price, "¥ " + item.getPrice());
                helper.setText(R.id.order_list_tv_total, "合计：" + item.getPrice());
            }
            helper.setText(R.id.order_list_tv_type, item.getOldGoodsName());
            String imgPicture = item.getCustomerPicture();
            // The picture field is a comma-separated list and only the first entry is loaded; for
            // "a.jpg,b.jpg" the host is joined to "a.jpg". A null field gives a one-element array
            // holding null, so the check below skips loading.
            String[] imgPictures = imgPicture == null ? new String[1] : imgPicture.split(",");
            if (imgPictures[0]!= null) {
                GlideUtil.loadUrlPhoto(mContext, "http://www.recyclestore.example" + imgPictures[0], (ImageView) helper.getView(R.id.order_list_iv_pic));
            }
            // The type is fixed for the adapter, so every row in one list follows the same branch.
            switch (type) {
                case 0:
                    // Statuses 0 and 3 show the cancel time, 1 the order time, 2 the assign time,
                    // and 4 and 5 both show 已回收 with the recovery time; a status outside 0 to 5
                    // sets no state or time.
                    switch (item.getStatus()) {
                        case 0:
                            helper.setText(R.id.order_list_tv_state, "已取消");
                            helper.setText(R.id.order_list_tv_time, "取消时间：" + item.getCancelTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 1:
                            helper.setText(R.id.order_list_tv_state, "新订单");
                            helper.setText(R.id.order_list_tv_time, "下单时间：" + item.getOrderTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 2:
                            helper.setText(R.id.order_list_tv_state, "待回收");
                            helper.setText(R.id.order_list_tv_time, "指派时间：" + item.getAssignTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 3:
                            helper.setText(R.id.order_list_tv_state, "已终止");
                            helper.setText(R.id.order_list_tv_time, "终止时间：" + item.getCancelTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 4:
                            helper.setText(R.id.order_list_tv_state, "已回收");
                            helper.setText(R.id.order_list_tv_time, "回收时间：" + item.getRecoveryTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 5:
                            helper.setText(R.id.order_list_tv_state, "已回收");
                            helper.setText(R.id.order_list_tv_time, "回收时间：" + item.getRecoveryTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                    }
                    break;
                // Every row shows 已终止 with the cancel time, whatever the order's status.
                case 1:
                    helper.setText(R.id.order_list_tv_state, "已终止");
                    helper.setText(R.id.order_list_tv_time, "终止时间：" + item.getCancelTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                // Every row shows 已回收 with the recovery time, whatever the order's status.
                case 2:
                    helper.setText(R.id.order_list_tv_state, "已回收");
                    helper.setText(R.id.order_list_tv_time, "回收时间：" + item.getRecoveryTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
            }
            // Both buttons are registered on each row even though every branch above hides the
            // cancel button.
            helper.addOnClickListener(R.id.btn_order_cancel)
                    .addOnClickListener(R.id.btn_look_detail);
        }
    }
}
