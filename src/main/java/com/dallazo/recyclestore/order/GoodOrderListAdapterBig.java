/*
 * Fills the good_order_list_item row of a RecyclerView list with one order entry from a
 * GoodOrderListBean page, through BaseQuickAdapter's convert callback. The int given to the
 * two-argument constructor is kept as type and picks how the status label and time line are
 * filled. Type 0 derives the label from each item's own status, while types 1 to 3 write one fixed
 * label for every row. Store, order number, customer, phone, price and the first customer picture
 * are bound the same way in every mode. Taps on the cancel and detail buttons go to the adapter's
 * child-click listener.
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

public class GoodOrderListAdapterBig extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * List mode read by the outer switch on every bind. It stays 0, the per-status mode, unless
     * the two-argument constructor sets it.
     */
    private int type;

    /**
     * The int is stored as the list mode and is not used as a layout; the row is always
     * good_order_list_item. For example, new GoodOrderListAdapterBig(2, list) labels every row as
     * awaiting recycling.
     */
    public GoodOrderListAdapterBig(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
        this.type = layoutResId;
    }

    public GoodOrderListAdapterBig(@Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_item, data);
    }

    /**
     * Inflates the caller's layout and leaves type at 0, so rows take the per-status branch. That
     * layout needs every view id that convert looks up.
     */
    public GoodOrderListAdapterBig(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean item) {
        // A null entry is skipped entirely, so none of this row's views are touched.
        if(item != null){
            helper.setText(R.id.order_list_tv_store,"回收门店：" + item.getDepartmentName());
            helper.setText(R.id.order_list_tv_number,"订单编号：" + item.getOrderNumber());
            helper.setText(R.id.order_list_tv_customer,"消费者：" + item.getUserRealName());
            helper.setText(R.id.order_list_tv_phone,item.getPhone());
            // A price of exactly zero counts as not yet priced, and both price views show the
            // placeholder. Any other value, e.g. 35, shows as "¥ 35" and as the total "35".
            if(item.getPrice() == 0){
                helper.setText(R.id.order_list_tv_price,"暂无");
                helper.setText(R.id.order_list_tv_total,"合计：暂无");
            }else{
                helper.setText(R.id.order_list_tv_price,"¥ " + item.getPrice());
                helper.setText(R.id.order_list_tv_total,"合计：" + item.getPrice());
            }

            helper.setText(R.id.order_list_tv_type,item.getOldGoodsName());
            // Only the first comma-separated picture is shown. A null field becomes a one-slot
            // array holding null, so the check below skips loading. A value of "a.jpg,b.jpg" loads
            // the fixed server prefix followed by "a.jpg".
            String[] pictures = item.getCustomerPicture() == null ? new String[1] : item.getCustomerPicture().split(",");
            if(pictures[0] != null)
                GlideUtil.loadUrlPhoto(mContext, "http://www.store-server.example" + pictures[0], (ImageView) helper.getView(R.id.order_list_iv_pic));
            // Only modes 0 to 3 are handled. Any other type leaves the state and time views as
            // they were.
            switch (type) {
                //全部
                case 0:
                    // Each row's label comes from its own status code. Codes 4 and 5 display
                    // identically as recycled, and codes outside 0 to 5 set no label or time.
                    switch (item.getStatus()) {
                        case 0:
                            helper.setText(R.id.order_list_tv_state,"已取消");
                            helper.setText(R.id.order_list_tv_time,"取消时间：" + item.getCancelTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 1:
                            helper.setText(R.id.order_list_tv_state,"新订单");
                            helper.setText(R.id.order_list_tv_time,"下单时间：" + item.getOrderTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 2:
                            helper.setText(R.id.order_list_tv_state,"待回收");
                            helper.setText(R.id.order_list_tv_time,"指派时间：" + item.getAssignTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 3:
                            helper.setText(R.id.order_list_tv_state,"已终止");
                            helper.setText(R.id.order_list_tv_time,"终止时间：" + item.getCancelTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 4:
                            helper.setText(R.id.order_list_tv_state,"已回收");
                            helper.setText(R.id.order_list_tv_time,"回收时间：" + item.getRecoveryTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 5:
                            helper.setText(R.id.order_list_tv_state,"已回收");
                            helper.setText(R.id.order_list_tv_time,"回收时间：" + item.getRecoveryTime());
                            ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                    }
                    break;
                //新订单
                case 1:
                    helper.setText(R.id.order_list_tv_state,"新订单");
                    helper.setText(R.id.order_list_tv_time,"下单时间：" + item.getOrderTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                //待回收
                case 2:
                    helper.setText(R.id.order_list_tv_state,"待回收");
                    // This mode reads getAssignRecoveryTime, whereas status 2 under mode 0 reads
                    // getAssignTime.
                    helper.setText(R.id.order_list_tv_time,"指派时间：" + item.getAssignRecoveryTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                //已回收
                case 3:
                    helper.setText(R.id.order_list_tv_state,"已回收");
                    helper.setText(R.id.order_list_tv_time,"回收时间：" + item.getRecoveryTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
            }
            // Registering both buttons routes their taps to the adapter's item-child click
            // listener. The hosting screen tells the two apart by view id there.
            helper.addOnClickListener(R.id.btn_order_cancel)
                    .addOnClickListener(R.id.btn_look_detail);
        }
    }
}
