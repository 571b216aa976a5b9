/*
 * Binds each order row of the search list into good_order_list_item. It fills in the store, order
 * number, customer, phone, price, goods name, first picture, status label and the time that fits
 * that status. Row taps on the cancel and detail buttons are left to the host through
 * BaseQuickAdapter's child-click listener.
 */
package com.dallazo.recyclestore.store;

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

public class GoodOrderSearchListAdapter extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * Holds the int given to the two-argument constructor; no other member shown here reads it.
     */
    private int type;

    public GoodOrderSearchListAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        // Rows always inflate good_order_list_item; the int argument is kept in type and is not
        // used as the layout.
        super(R.layout.good_order_list_item, data);
        this.type = layoutResId;
    }

    public GoodOrderSearchListAdapter(@Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
    }

    public GoodOrderSearchListAdapter(@LayoutRes int layoutResId) {
        // Only this constructor uses the given layout, and it starts with no data.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean item) {
        // A null item leaves the reused holder with its previous contents and no click
        // registrations.
        if (item != null) {
            helper.setText(R.id.order_list_tv_store, "回收门店：" + item.getDepartmentName());
            helper.setText(R.id.order_list_tv_number, "订单编号：" + item.getOrderNumber());
            helper.setText(R.id.order_list_tv_customer, "消费者：" + item.getUserRealName());
            helper.setText(R.id.order_list_tv_phone, item.getPhone());
            // A price of zero shows "暂无" in both the price and total views; any other value shows
            // its string form after "¥ " and after the total label.
            if (item.getPrice() == 0) {
                helper.setText(R.id.order_list_tv_price, "暂无");
                helper.setText(R.id.order_list_tv_total, "合计：" + "暂无");
            } else {
                helper.setText(R.id.order_list_tv_price, "¥ " + item.getPrice() + "");
                helper.setText(R.id.order_list_tv_total, "合计：" + item.getPrice());
            }
            helper.setText(R.id.order_list_tv_type, item.getOldGoodsName());
            // A null picture field gives a one-slot array whose element is null, so nothing loads.
            // Otherwise only the text before the first comma is used, so "a.jpg,b.jpg" loads
            // "a.jpg" after the fixed prefix. An empty field splits to one empty string, which
            // still passes the null check.
            String[] imgUrl = item.getCustomerPicture() == null ? new String[1] : item.getCustomerPicture().split(",");
            if (imgUrl[0] != null) {
                GlideUtil.loadUrlPhoto(mContext, "http://www.images.example" + imgUrl[0], (ImageView) helper.getView(R.id.order_list_iv_pic));
            }
            // Statuses 0 and 3 both show the cancel time, and 4 and 5 render the same. A value
            // outside 0 to 5 sets neither view, so a reused holder keeps its last text.
            switch (item.getStatus()) {
                case 0://  0已取消    1新订单     2待回收     3已终止    4、5已回收
                    helper.setText(R.id.order_list_tv_state, "已取消");
                    helper.setText(R.id.order_list_tv_time, "取消时间：" + item.getCancelTime());
                    // Every listed status hides the cancel button; with any other status its
                    // visibility is left as the reused view had it.
                    QMUIAlphaButton orderCancel = helper.getView(R.id.btn_order_cancel);
                    orderCancel.setVisibility(View.GONE);
                    break;
                case 1:
                    helper.setText(R.id.order_list_tv_state, "新订单");
                    helper.setText(R.id.order_list_tv_time, "下单时间：" + item.getOrderTime());
                    QMUIAlphaButton orderCancel1 = helper.getView(R.id.btn_order_cancel);
                    orderCancel1.setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.order_list_tv_state, "待回收");
                    helper.setText(R.id.order_list_tv_time, "指派时间：" + item.getAssignTime());
                    QMUIAlphaButton orderCancel2 = helper.getView(R.id.btn_order_cancel);
                    orderCancel2.setVisibility(View.GONE);
                    break;
                case 3:
                    helper.setText(R.id.order_list_tv_state, "已终止");
                    helper.setText(R.id.order_list_tv_time, "终止时间：" + item.getCancelTime());
                    QMUIAlphaButton orderCancel3 = helper.getView(R.id.btn_order_cancel);
                    orderCancel3.setVisibility(View.GONE);
                    break;
                case 4:
                    helper.setText(R.id.order_list_tv_state, "已回收");
                    helper.setText(R.id.order_list_tv_time, "回收时间：" + item.getRecoveryTime());
                    QMUIAlphaButton orderCancel4 = helper.getView(R.id.btn_order_cancel);
                    orderCancel4.setVisibility(View.GONE);
                    break;
                case 5:
                    helper.setText(R.id.order_list_tv_state, "已回收");
                    helper.setText(R.id.order_list_tv_time, "回收时间：" + item.getRecoveryTime());
                    QMUIAlphaButton orderCancel5 = helper.getView(R.id.btn_order_cancel);
                    orderCancel5.setVisibility(View.GONE);
                    break;
            }
            // Registering both buttons lets the host's child-click listener tell cancel and detail
            // taps apart by view id.
            helper.addOnClickListener(R.id.btn_order_cancel).addOnClickListener(R.id.btn_look_detail);
        }
    }
}
