/*
 * Fills the good_order_list_item row of a RecyclerView list with one order entry from a
 * GoodOrderListBean page, through BaseQuickAdapter's convert callback. The int given to the
 * two-argument constructor is kept as type and selects the labelling mode. Type 0 labels each row
 * from its own status code. Types 1 to 3 apply one fixed label, and types 2 and 3 also fill the
 * extra order_list_tv_time_cancel line. Store, number, customer, phone, price and first picture
 * are bound identically in every mode, and taps on both buttons go to the child-click listener.
 */
package com.dallazo.recyclestore.order;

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

public class GoodOrderListAdapterSmall extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * Labelling mode read on every bind. It defaults to 0, the per-status mode, when a constructor
     * other than the two-argument one is used.
     */
    private int type;

    /**
     * The int becomes the mode, not a layout, and the row layout is fixed. For example, passing 3
     * makes every row read as recycled, with both order and recycling times.
     */
    public GoodOrderListAdapterSmall(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
        this.type = layoutResId;
    }

    public GoodOrderListAdapterSmall(@Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
    }

    /**
     * Uses the caller's layout and leaves type at 0, so that layout must contain every view id
     * that convert binds, including order_list_tv_time_cancel.
     */
    public GoodOrderListAdapterSmall(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean item) {
        // A null entry is skipped, leaving the row's views unchanged.
        if(item != null){
            helper.setText(R.id.order_list_tv_store,"回收门店：" + item.getDepartmentName());
            helper.setText(R.id.order_list_tv_number,"订单编号：" + item.getOrderNumber());
            helper.setText(R.id.order_list_tv_customer,"消费者：" + item.getUserRealName());
            helper.setText(R.id.order_list_tv_phone,item.getPhone());
            // Zero price means not yet priced, so both price views show the placeholder. A price
            // of 120 shows "¥ 120" and the total "120".
            if(item.getPrice() == 0){
                helper.setText(R.id.order_list_tv_price,"暂无");
                helper.setText(R.id.order_list_tv_total,"合计：暂无");
            }else{
                helper.setText(R.id.order_list_tv_price,"¥ " + item.getPrice());
                helper.setText(R.id.order_list_tv_total,"合计：" + item.getPrice());
            }

            helper.setText(R.id.order_list_tv_type,item.getOldGoodsName());
            // A null picture field yields a single null slot, which the next check skips.
            // Otherwise the first comma-separated entry, e.g. "x.jpg" from "x.jpg,y.jpg", is
            // appended to the fixed server prefix and loaded.
            String[] pictures = item.getCustomerPicture() == null ? new String[1] : item.getCustomerPicture().split(",");
            if(pictures[0] != null)
                GlideUtil.loadUrlPhoto(mContext, "http://www.store-server.example" + pictures[0], (ImageView) helper.getView(R.id.order_list_iv_pic));
            // Unlike the big list, mode 2 here means cancelled rather than awaiting recycling.
            // Types outside 0 to 3 leave the state and time views unchanged.
            switch (type) {
                //全部
                case 0:
                    // Status 4 and 5 map to the same recycled label. Status 0 and 3 both take
                    // their time from getCancelTime under different captions.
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
                //新订单
                case 1:
                    helper.setText(R.id.order_list_tv_state, "新订单");
                    helper.setText(R.id.order_list_tv_time, "下单时间：" + item.getOrderTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                //已取消
                case 2:
                    // The main time line keeps the order time, and the extra line is made visible
                    // to carry the cancel time. Rows show two timestamps only in this mode and
                    // mode 3.
                    helper.setText(R.id.order_list_tv_state, "已取消");
                    helper.setText(R.id.order_list_tv_time, "下单时间：" + item.getOrderTime());
                    // Only modes 2 and 3 set this view's visibility. The other branches leave it
                    // in whatever state the layout or an earlier bind gave it.
                    helper.setVisible(R.id.order_list_tv_time_cancel, true);
                    helper.setText(R.id.order_list_tv_time_cancel, "取消时间：" + item.getCancelTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                //已回收
                case 3:
                    helper.setText(R.id.order_list_tv_state,"已回收");
                    helper.setText(R.id.order_list_tv_time,"下单时间：" + item.getOrderTime());
                    helper.setVisible(R.id.order_list_tv_time_cancel, true);
                    // The extra line is reused here for the recycling time, despite its
                    // cancel-time id.
                    helper.setText(R.id.order_list_tv_time_cancel,"回收时间：" + item.getRecoveryTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
            }
            // Both buttons forward taps to the adapter's item-child click listener, where the
            // handler tells them apart by view id.
            helper.addOnClickListener(R.id.btn_order_cancel)
                  .addOnClickListener(R.id.btn_look_detail);
        }
    }
}
