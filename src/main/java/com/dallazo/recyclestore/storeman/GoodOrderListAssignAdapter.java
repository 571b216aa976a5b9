/*
 * Binds each order record into a good_order_list_new_item row: store, order number, customer,
 * phone, address, goods name, price, the first customer picture, then a status label and a
 * timestamp. The int field type is fixed at construction and picks how the status label is built.
 * Mode 0 maps the record's own status code. Modes 1 to 3 always show the awaiting-recovery label.
 * Each handled branch hides the cancel button, and three tappable views are registered so their
 * clicks reach the adapter's child-click listener.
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

public class GoodOrderListAssignAdapter extends BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, BaseViewHolder> {

    /**
     * Display mode read by convert. It stays 0 unless the first constructor sets it, so the other
     * constructors always get the status-driven mode.
     */
    private int type=0;

    /**
     * The int argument is kept only as the display mode, and the row layout is always
     * good_order_list_new_item. For example, passing 3 gives rows that show the assign-recovery
     * time.
     */
    public GoodOrderListAssignAdapter(@LayoutRes int layoutResId, @Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_new_item, data);
        type=layoutResId;
    }
    public GoodOrderListAssignAdapter(@Nullable List<GoodOrderListBean.PageBean.ListBean> data) {
        super(R.layout.good_order_list_new_item, data);
    }

    /**
     * Inflates the given layout instead, with no initial data and mode 0.
     */
    public GoodOrderListAssignAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs for each bound row. A null item leaves the recycled row's views as they were.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodOrderListBean.PageBean.ListBean item) {
        if(item!=null){
            helper.setText(R.id.order_list_tv_store,"回收门店："+item.getDepartmentName());//门店名称
            helper.setText(R.id.order_list_tv_number,"订单编号："+item.getOrderNumber());//订单编号
            helper.setText(R.id.order_list_tv_customer,"消费者："+item.getUserRealName());//客户名称
            helper.setText(R.id.order_list_tv_phone,item.getPhone());//手机号
            helper.setText(R.id.order_list_tv_address,item.getAddress());//地址
            // A price of 0 is treated as no quote yet, and both price and total show 暂无 (none).
            // Otherwise, for a price of 30, the row shows "¥ 30" and "合计：30".
            if(item.getPrice()==0){
                helper.setText(R.id.order_list_tv_price,"暂无");//暂无报价
                helper.setText(R.id.order_list_tv_total,"合计：暂无");//暂无报价
            }else{
                helper.setText(R.id.order_list_tv_price,"¥ "+item.getPrice());
                helper.setText(R.id.order_list_tv_total,"合计："+item.getPrice());
            }
            helper.setText(R.id.order_list_tv_type,item.getOldGoodsName());//名称
            String pic = item.getCustomerPicture();
            // A null picture string becomes a one-slot array holding null, so no image is
            // requested. For a comma list such as a.jpg,b.jpg, only a.jpg is loaded, appended to a
            // fixed host prefix.
            String[] files = pic == null ? new String[1] : pic.split(",");
            if (files[0]!=null){
                GlideUtil.loadUrlPhoto(mContext,"http://www.store.example"+files[0],(ImageView) helper.getView(R.id.order_list_iv_pic));
            }
            // Modes other than 0 to 3 set neither the state text nor the time text.
            switch (type){
                case 0:
                    // Status codes map to: cancelled (0, cancel time), new (1, order time),
                    // awaiting recovery (2, assign time), terminated (3, cancel time) and
                    // recovered (4 and 5, recovery time). Any other code changes no status views.
                    switch (item.getStatus()){
                        case 0://已取消
                            helper.setText(R.id.order_list_tv_state,"已取消");
                            helper.setText(R.id.order_list_tv_time,"取消时间："+item.getCancelTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 1://新订单
                            helper.setText(R.id.order_list_tv_state,"新订单");
                            helper.setText(R.id.order_list_tv_time,"下单时间："+item.getOrderTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 2://待回收

                            helper.setText(R.id.order_list_tv_state,"待回收");
                            helper.setText(R.id.order_list_tv_time,"指派时间："+item.getAssignTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 3://已终止
                            helper.setText(R.id.order_list_tv_state,"已终止");
                            helper.setText(R.id.order_list_tv_time,"终止时间："+item.getCancelTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                            break;
                        case 4://已回收
                            helper.setText(R.id.order_list_tv_state,"已回收");
                            helper.setText(R.id.order_list_tv_time,"回收时间："+item.getRecoveryTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);

                            break;
                        case 5://已回收
                            helper.setText(R.id.order_list_tv_state,"已回收");
                            helper.setText(R.id.order_list_tv_time,"回收时间："+item.getRecoveryTime());
                            ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);

                            break;
                    }
                    break;
                case 1:
                    helper.setText(R.id.order_list_tv_state,"待回收");
                    helper.setText(R.id.order_list_tv_time,"指派时间："+item.getAssignTime());
                    ((QMUIAlphaButton) helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.order_list_tv_state,"待回收");
                    helper.setText(R.id.order_list_tv_time,"指派时间："+item.getAssignTime());
                    ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
                // Mode 3 differs from modes 1 and 2 only in reading the assign-recovery time
                // instead of the assign time.
                case 3:
                    helper.setText(R.id.order_list_tv_state,"待回收");
                    helper.setText(R.id.order_list_tv_time,"指派时间："+item.getAssignRecoveryTime());
                    ((QMUIAlphaButton)helper.getView(R.id.btn_order_cancel)).setVisibility(View.GONE);
                    break;
            }
            // Registers the cancel button, detail button and state label so their taps are
            // reported through BaseQuickAdapter's item-child click callback together with the row
            // position.
            helper.addOnClickListener(R.id.btn_order_cancel).addOnClickListener(R.id.btn_look_detail).addOnClickListener(R.id.order_list_tv_state);
        }

    }
}
